/*
 * Builds the navigation actions that leave the wishlist selection screen. The companion factories
 * wrap their arguments in private NavDirections data classes. The navigation component then reads
 * each one's action id and arguments Bundle. Each getter builds a new Bundle on every read, with
 * the source values stored as Parcelable or Serializable depending on which interface their class
 * implements.
 */
package co.belvirex.app.wishlists.wishlistSelection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import com.belvirex.tracker.events.WishlistViewSource
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class WishlistSelectionFragmentDirections private constructor() {
  private data class ActionWishlistDetails(
    val wishlistId: String? = null,
    val deletable: Boolean = true,
    val wishlistViewSource: WishlistViewSource = WishlistViewSource.navigation,
    val sourceId: String? = null
  ) : NavDirections {
    override val actionId: Int = co.belvirex.app.wishlists.R.id.action_wishlist_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null wishlistId is still written under its key, so the Bundle always holds all four
        // keys when the view source can be stored.
        result.putString("wishlistId", this.wishlistId)
        result.putBoolean("deletable", this.deletable)
        // The check runs on the declared class, not the value. If the class implements neither
        // interface, the view source is left out of the Bundle entirely.
        if (Parcelable::class.java.isAssignableFrom(WishlistViewSource::class.java)) {
          result.putParcelable("wishlistViewSource", this.wishlistViewSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistViewSource::class.java)) {
          result.putSerializable("wishlistViewSource", this.wishlistViewSource as Serializable)
        }
        result.putString("sourceId", this.sourceId)
        return result
      }
  }

  private data class ActionWishlistEdit(
    val wishlistId: String? = null,
    val source: WishlistSource = WishlistSource.wishlist_home,
    val wishlistUpdateSource: WishlistUpdateSource = WishlistUpdateSource.wishlist_home
  ) : NavDirections {
    override val actionId: Int = co.belvirex.app.wishlists.R.id.action_wishlist_edit

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("wishlistId", this.wishlistId)
        if (Parcelable::class.java.isAssignableFrom(WishlistSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        // Each source type is checked on its own, so one can be stored as Parcelable while the
        // other is stored as Serializable.
        if (Parcelable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
          result.putParcelable("wishlistUpdateSource", this.wishlistUpdateSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
          result.putSerializable("wishlistUpdateSource",
              this.wishlistUpdateSource as Serializable)
        }
        return result
      }
  }

  companion object {
    /**
     * The defaults match the data class. For example, actionWishlistDetails() yields deletable
     * true, view source navigation and both ids null.
     */
    fun actionWishlistDetails(
      wishlistId: String? = null,
      deletable: Boolean = true,
      wishlistViewSource: WishlistViewSource = WishlistViewSource.navigation,
      sourceId: String? = null
    ): NavDirections = ActionWishlistDetails(wishlistId, deletable, wishlistViewSource, sourceId)

    /**
     * With no arguments, both sources default to wishlist_home and wishlistId is null.
     */
    fun actionWishlistEdit(
      wishlistId: String? = null,
      source: WishlistSource = WishlistSource.wishlist_home,
      wishlistUpdateSource: WishlistUpdateSource = WishlistUpdateSource.wishlist_home
    ): NavDirections = ActionWishlistEdit(wishlistId, source, wishlistUpdateSource)
  }
}
