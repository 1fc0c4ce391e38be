/*
 * Returns the fragment's argument Bundle, read again on every call.
 */
package co.belvirex.app.wishlists.wishlistNaming

import android.os.Bundle
import androidx.fragment.app.Fragment

class WishlistNamingFragmentSpecialInlinedNavArgsClosure(
    private val thisNavArgs: Fragment
) : Function0<Bundle> {
    /**
     * If the arguments are null, this throws IllegalStateException rather than returning null.
     */
    override fun invoke(): Bundle = thisNavArgs.arguments
        ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
}
