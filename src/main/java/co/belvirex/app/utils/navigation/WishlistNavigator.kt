/*
 * Starts the wishlists activity, found by class name in the app's own package rather than by a
 * class reference. It opens either on its home view, with the two view sources, or on the
 * create-wishlist form, with the creating source and its id. Both paths build the intent through
 * one private helper and add their extras by string key, so the wishlists screen must read the
 * same keys.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import co.belvirex.utilities.helpers.IntentProvider
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistViewSource

/** Opens the wishlists screen of the wishlists feature. */
object WishlistNavigator {

    private const val WISHLISTS_ACTIVITY = ".wishlists.WishlistsActivity"

    fun openWishlistActivity(
        context: Context,
        wishlistHomeViewSource: WishlistHomeViewSource,
        wishlistViewSource: WishlistViewSource,
    ) {
        context.startActivity(
            wishlistsIntent(context)
                .putExtra("wishlist_home_view_source", wishlistHomeViewSource)
                .putExtra("wishlist_view_source", wishlistViewSource)
        )
    }

    /** Opens the wishlists screen on the form that names a new wishlist. */
    fun openCreateWishlistActivity(context: Context, source: WishlistSource?, sourceId: String?) {
        // The start destination extra makes the wishlists screen open on the create form instead
        // of its home view.
        context.startActivity(
            wishlistsIntent(context)
                .putExtra("wishlist_start_destination", "create_wishlist")
                .putExtra("wishlist_source", source)
                .putExtra("wishlist_source_id", sourceId)
        )
    }

    private fun wishlistsIntent(context: Context): Intent =
        IntentProvider.getIntentFor(context.packageName, WISHLISTS_ACTIVITY)
}
