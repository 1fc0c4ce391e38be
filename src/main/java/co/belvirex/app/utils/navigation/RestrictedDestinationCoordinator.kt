/*
 * Guards the routes "wishlists", "wishlist" and "orders". When the stored user tokens have
 * expired, navigation to these routes is rewritten to an account route tagged with the originating
 * page. Both redirect overloads share one check, and the Screen overload wraps the rewritten route
 * in a new sign-in Screen.
 */
package co.belvirex.app.utils.navigation

import co.belvirex.app.R
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commonuicompose.ui.Screen
import com.belvirex.tracker.events.AccountCreateSource

object RestrictedDestinationCoordinator {

    private val restrictedDestinations = listOf(
        "wishlists",
        "wishlist",
        "orders",
    )

    /**
     * Both conditions must hold: the route must match a list entry exactly, and the tokens must be
     * expired. Any other route passes through whatever the login state.
     */
    fun destinationRequiresAuthenticatedUser(navRoute: String): Boolean =
        navRoute in restrictedDestinations && PreferencesHelper.instance.userTokens.isExpired()

    fun redirectUnauthenticatedUsers(navRoute: String): String =
        if (destinationRequiresAuthenticatedUser(navRoute)) {
            accountRouteWithSource(navRoute)
        } else {
            navRoute
        }

    fun redirectUnauthenticatedUsers(screen: Screen): Screen =
        if (destinationRequiresAuthenticatedUser(screen.destination)) {
            // The replacement Screen carries the sign-in title instead of the original screen's
            // title.
            Screen(
                "",
                accountRouteWithSource(screen.destination),
                title = R.string.common_sign_in
            )
        } else {
            screen
        }

    /**
     * Both wishlist spellings map to the favorites source and "orders" maps to the orders source,
     * so the account screen is told which restricted page sent the user.
     */
    private fun accountRouteWithSource(sourceRoute: String): String =
        when (sourceRoute) {
            "wishlists", "wishlist" -> NavRoutes.accountWithSource(AccountCreateSource.favorites_page)
            "orders" -> NavRoutes.accountWithSource(AccountCreateSource.orders_page)
            else -> "account"
        }
}
