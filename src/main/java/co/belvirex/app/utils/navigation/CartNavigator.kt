/*
 * Logs a cart-opened analytics event built from the current cart products and checkout, then opens
 * the main screen's cart route.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.CartViewSource

/** Opens the cart (the main screen's `cart` route) and logs where it was opened from. */
object CartNavigator {

    fun openCartFromSource(context: Context, cartViewSource: CartViewSource) {
        // Logging runs before navigation and reads repository state at this moment; the two
        // trailing arguments are passed as null.
        AnalyticsHelper.newInstance().logCartOpened(
            CartRepository.products, CheckoutRepository.checkout, cartViewSource, null, null,
        )
        GenericNavigator.navigateToDestination(context, Destination(Destination.Type.INTERNAL, "cart"))
    }
}
