/*
 * Maps each main-screen navigation route pattern to the fragment class that should host it, and to
 * an optional step that declares typed arguments on the dynamic-feature destination.
 * `fragmentClassName` is a lambda rather than a string. The `OverridePageHelper` lookup for home,
 * account, cart and search therefore runs each time the class name is requested, not when the enum
 * loads. `argsCallback` receives the built destination, so argument types and defaults are
 * attached after the destination exists. Any override redirect arguments are attached at that same
 * point.
 */
package co.belvirex.app.utils.enums

import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator
import co.belvirex.app.utils.helpers.OverridePageHelper
import co.belvirex.commonui.enums.AddressableFragments
import com.belvirex.tracker.events.AccountCreateSource

/**
 * In `route`, placeholders in the path (such as `{id}`) must be present for a link to match.
 * Placeholders after `?` are optional query values. A null `argsCallback` leaves the destination
 * with no argument declarations from this enum.
 */
enum class MainFragmentRoute(
    val route: String,
    val fragmentClassName: () -> String,
    val argsCallback: ((DynamicFragmentNavigator.Destination) -> Unit)? = null
) {
    /**
     * `tabIndex` is not in the route, so it is declared as an Int defaulting to 0, which the
     * fragment receives unless a caller passes another value. A redirect page id is attached only
     * when the helper returns one for "home".
     */
    Dashboard(
        route = "home",
        fragmentClassName = {
            OverridePageHelper.getRedirectPageFragment("home")
                ?: AddressableFragments.DASHBOARD.pathToClass
        },
        argsCallback = {
            it.addArgument(
                "tabIndex",
                NavArgument.Builder()
                    .setType(NavType.IntType)
                    .setDefaultValue(0)
                    .build()
            )
            OverridePageHelper.getRedirectPageId("home")?.let { pageId ->
                OverridePageHelper.addRedirectPageId(it, pageId)
            }
        },
    ),
    Wishlists(
        route = "wishlists",
        fragmentClassName = AddressableFragments.WISHLIST_SELECTION::pathToClass,
    ),
    /**
     * `deletable` is non-nullable with default true, so "wishlists/42" with no query yields
     * deletable = true. Only "wishlists/42?deletable=false" turns it off. `wishlistId` gets no
     * explicit declaration here.
     */
    Wishlist(
        route = "wishlists/{wishlistId}?deletable={deletable}",
        fragmentClassName = AddressableFragments.WISHLIST_FAVORITES::pathToClass,
        argsCallback = {
            it.addArgument(
                "deletable",
                NavArgument.Builder().setType(NavType.BoolType)
                    .setIsNullable(false)
                    .setDefaultValue(true).build()
            )
        }
    ),
    WishlistEdit(
        route = "wishlists/{wishlistId}/edit",
        fragmentClassName = AddressableFragments.WISHLIST_NAMING::pathToClass
    ),
    /**
     * Uses the same naming fragment as `WishlistEdit` but carries no `wishlistId`.
     */
    WishlistCreate(
        route = "wishlists/create",
        fragmentClassName = AddressableFragments.WISHLIST_NAMING::pathToClass
    ),
    /**
     * `source` is typed as the `AccountCreateSource` enum and cannot be null. When the query omits
     * it, the fragment receives `account_page`.
     */
    Account(
        route = "account?source={source}&redirectOverrideQueryParamsJson={redirectOverrideQueryParamsJson}",
        fragmentClassName = {
            OverridePageHelper.getRedirectPageFragment("account")
                ?: AddressableFragments.ACCOUNT.pathToClass
        },
        argsCallback = {
            it.addArgument(
                "source",
                NavArgument.Builder().setType(NavType
                    .EnumType(AccountCreateSource::class.java))
                    .setIsNullable(false)
                    .setDefaultValue(AccountCreateSource.account_page).build()
            )
            OverridePageHelper.addRedirectArguments(it, "account")
        },
    ),
    BlocksPage(
        route = "blocks-page/{id}",
        fragmentClassName = AddressableFragments.BLOCKS_PAGE::pathToClass
    ),
    Cart(
        route = "cart?redirectOverrideQueryParamsJson={redirectOverrideQueryParamsJson}",
        fragmentClassName = {
            OverridePageHelper.getRedirectPageFragment("cart")
                ?: AddressableFragments.CART.pathToClass
        },
        argsCallback = {
            OverridePageHelper.addRedirectArguments(it, "cart")
        },
    ),
    Collections(
        route = "collections",
        fragmentClassName = AddressableFragments.COLLECTIONS::pathToClass,
    ),
    Notifications(
        route = "notifications",
        fragmentClassName = AddressableFragments.NOTIFICATIONS::pathToClass
    ),
    Orders(
        route = "orders",
        fragmentClassName = AddressableFragments.ORDERS::pathToClass,
    ),
    /**
     * The literal is split over lines and every "\n" is stripped. The result is
     * "search?redirectOverrideQueryParamsJson={redirectOverrideQueryParamsJson}&showBackButton={showBackButton}".
     */
    Search(
        route = ("search?" +
                "\nredirectOverrideQueryParamsJson={redirectOverrideQueryParamsJson}&" +
                "\nshowBackButton={showBackButton}").replace("\n", ""),
        fragmentClassName = {
            OverridePageHelper.getRedirectPageFragment("search")
                ?: AddressableFragments.SEARCH.pathToClass
        },
        argsCallback = {
            when (OverridePageHelper.isRedirectEnabled("search")) {
                true -> OverridePageHelper.addRedirectArguments(it, "search")
                else -> {
                    it.addArgument("hideToolbar", NavArgument.Builder().setType(NavType.BoolType).setDefaultValue(true).build())
                    it.addArgument("showBackButton", NavArgument.Builder().setType(NavType.BoolType).setDefaultValue(true).build())
                }
            }
        },
    ),
    StoreLocations(
        route = "store-location",
        fragmentClassName = AddressableFragments.STORE_LOCATIONS::pathToClass
    ),
    /**
     * All three WEBVIEW_ query values are nullable strings defaulting to null. A link such as
     * "hybrid-pages/7" therefore delivers null for each.
     */
    HybridPages(
        route = "hybrid-pages/{id}?WEBVIEW_collectionId={WEBVIEW_collectionId}&WEBVIEW_collectionHandle={WEBVIEW_collectionHandle}&WEBVIEW_searchQuery={WEBVIEW_searchQuery}",
        fragmentClassName = AddressableFragments.WEB_BRIDGE_PAGE::pathToClass,
        argsCallback = {
            it.addArgument(
                "WEBVIEW_collectionId",
                NavArgument.Builder().setType(NavType.StringType).setIsNullable(true)
                    .setDefaultValue(null).build()
            )
            it.addArgument(
                "WEBVIEW_collectionHandle",
                NavArgument.Builder().setType(NavType.StringType).setIsNullable(true)
                    .setDefaultValue(null).build()
            )
            it.addArgument(
                "WEBVIEW_searchQuery",
                NavArgument.Builder().setType(NavType.StringType).setIsNullable(true)
                    .setDefaultValue(null).build()
            )
        },
    ),
    /**
     * Shares the web bridge fragment with `HybridPages` but has no callback, so its query values
     * get no explicit types or defaults here.
     */
    PhoenixPages(
        route = "phoenix-pages/{id}?redirectUrlQueryParamsJson={redirectUrlQueryParamsJson}&redirectOverrideQueryParamsJson={redirectOverrideQueryParamsJson}",
        fragmentClassName = AddressableFragments.WEB_BRIDGE_PAGE::pathToClass
    ),
    DataOptOut(
        route = "data-opt-out",
        fragmentClassName = AddressableFragments.DATA_OPT_OUT::pathToClass,
    )
}
