/*
 * Returns the fragment's arguments Bundle on each call. When no arguments were set, it throws an
 * IllegalStateException whose message names the fragment.
 */
package co.belvirex.app.wishlists.favorites

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FavoritesFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
