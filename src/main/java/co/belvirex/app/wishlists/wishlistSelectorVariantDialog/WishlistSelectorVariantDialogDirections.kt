/*
 * Builds the navigation action that opens wishlist creation from this dialog, carrying an optional
 * wishlist id and two source values as arguments. Both classes are private, so callers can only
 * get an instance from the companion factory, which returns it typed as NavDirections. The
 * arguments Bundle is built anew each time the property is read.
 */
package co.belvirex.app.wishlists.wishlistSelectorVariantDialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.belvirex.app.wishlists.R
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import java.io.Serializable

class WishlistSelectorVariantDialogDirections private constructor() {
  private data class ActionWishlistCreate(
        public val wishlistId: String? = null,
        public val source: WishlistSource = WishlistSource.wishlist_home,
        public val wishlistUpdateSource: WishlistUpdateSource = WishlistUpdateSource.wishlist_home
    ) : NavDirections {
    override val actionId: Int = R.id.action_wishlist_create
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Bundle accepts a null string, so when no id is given the key is still present with a
            // null value.
            result.putString("wishlistId", this.wishlistId)
            // Parcelable is checked before Serializable; if the type is neither, the key is left
            // out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(WishlistSource::class.java)) {
                result.putParcelable("source", this.source as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WishlistSource::class.java)) {
                result.putSerializable("source", this.source as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
                result.putParcelable("wishlistUpdateSource",
                        this.wishlistUpdateSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
                result.putSerializable("wishlistUpdateSource",
                        this.wishlistUpdateSource as Serializable)
            }
            return result
        }
  }

  companion object {
    /**
     * Omitted arguments fall back to the same defaults the data class declares.
     */
    public fun actionWishlistCreate(
      wishlistId: String? = null,
      source: WishlistSource = WishlistSource.wishlist_home,
      wishlistUpdateSource: WishlistUpdateSource = WishlistUpdateSource.wishlist_home
    ): NavDirections = ActionWishlistCreate(wishlistId, source, wishlistUpdateSource)
  }
}
