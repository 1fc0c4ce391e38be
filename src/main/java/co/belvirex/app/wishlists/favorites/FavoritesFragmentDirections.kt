/*
 * Builds the navigation request from the favorites screen to the wishlist naming action. Callers
 * go through the companion factory, which wraps an optional wishlist id and two tracking sources
 * in a private NavDirections object. The navigation library reads that object's actionId to pick
 * the action and its arguments Bundle to pass the values on.
 */
package co.belvirex.app.wishlists.favorites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.belvirex.app.wishlists.R
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so the companion factory is the
 * only entry point.
 */
class FavoritesFragmentDirections private constructor() {
  private data class ActionWishlistNaming(
    val wishlistId: String? = null,
    val source: WishlistSource = WishlistSource.wishlist_home,
    val wishlistUpdateSource: WishlistUpdateSource = WishlistUpdateSource.wishlist_home
  ) : NavDirections {
    override val actionId: Int = R.id.action_wishlist_naming

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val __result = Bundle()
        __result.putString("wishlistId", this.wishlistId)
        // Each source is stored as a Parcelable first, then as a Serializable. If its class
        // implements neither interface, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(WishlistSource::class.java)) {
          __result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistSource::class.java)) {
          __result.putSerializable("source", this.source as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
          __result.putParcelable("wishlistUpdateSource", this.wishlistUpdateSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistUpdateSource::class.java)) {
          __result.putSerializable("wishlistUpdateSource", this.wishlistUpdateSource as Serializable)
        }
        return __result
      }
  }

  companion object {
    /**
     * The factory returns the NavDirections interface so the data class stays private. Two calls
     * with equal values produce equal directions.
     */
    fun actionWishlistNaming(
      wishlistId: String? = null,
      source: WishlistSource = WishlistSource.wishlist_home,
      wishlistUpdateSource: WishlistUpdateSource = WishlistUpdateSource.wishlist_home
    ): NavDirections = ActionWishlistNaming(wishlistId, source,
        wishlistUpdateSource)
  }
}
