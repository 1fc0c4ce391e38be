/*
 * Defines route names for screens, plus helpers that build routes with query arguments, turn an
 * incoming step into a known route, and read a query parameter back out of a route. fromString
 * accepts only the routes it lists and returns null for everything else. The builders encode their
 * values so the result can be parsed as a route URL.
 */
package co.belvirex.commondomain.navigation

import android.net.Uri
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.createRouteUrl
import com.belvirex.tracker.events.AccountCreateSource

object NavRoutes {
    const val home = "home"
    const val products = "products"
    const val collections = "collections"
    const val account = "account"
    const val cart = "cart"
    const val wishlists = "wishlists"
    const val smsOptIn = "sms-optin"
    const val contactSharing = "contact-sharing"
    const val dataOptOut = "data-opt-out"
    const val subscriptions = "subscriptions"
    const val orders = "orders"
    const val deleteAccount = "delete-account"
    const val myAccount = "my-account"
    const val wishlist = "wishlist"
    const val productDetail = "pdp"
    const val search = "search"
    const val searchResults = "searchResults"
    const val notifications = "notifications"
    const val webView = "web"
    const val blocksPage = "blocks-page"
    const val hybridPages = "hybrid-pages"
    const val phoenixPages = "phoenix-pages"
    const val productsList = "plp"
    const val storeLocation = "store-location"
    const val loyalty = "loyalty"
    const val main = "main"


    fun accountWithSource(source: AccountCreateSource): String {
        return "$account?source=$source"
    }

    fun webViewWithUrl(url: String): String {
        return "$webView?url=${Uri.encode(url)}"
    }

    /**
     * A leading slash and then surrounding whitespace are removed first, so "/cart?tab=1 " passes
     * through as "cart?tab=1". A null input leaves route null, so every prefix check is false and
     * the result is null.
     */
    fun fromString(nextStep: String?): String? {
        val route = nextStep?.trimStart('/')?.trim()
        // Routes that may carry extra path or query parts are passed through as they are
        return when {
            route?.startsWith(home).orFalse() -> route
            route?.startsWith("$collections?id=").orFalse() -> route
            route?.startsWith("$products?id=").orFalse() -> route
            route?.startsWith(hybridPages).orFalse() -> route
            route?.startsWith(phoenixPages).orFalse() -> route
            route?.startsWith(blocksPage).orFalse() -> route
            route?.startsWith(search).orFalse() -> route
            route?.startsWith(searchResults).orFalse() -> route
            route?.startsWith(cart).orFalse() -> route
            route?.startsWith(account).orFalse() -> route
            else -> when (route) {
                wishlist, wishlists -> wishlists
                smsOptIn -> smsOptIn
                contactSharing -> contactSharing
                dataOptOut -> dataOptOut
                subscriptions -> subscriptions
                orders -> orders
                loyalty -> loyalty
                storeLocation -> storeLocation
                notifications -> notifications
                collections -> collections
                else -> null
            }
        }
    }

    /**
     * Parses the route with createRouteUrl and looks up the named parameter among its parameters.
     */
    fun getDestinationQueryParam(targetDestination: String?, queryParameter: String): String? {
        return targetDestination.createRouteUrl().parameters[queryParameter]
    }
}
