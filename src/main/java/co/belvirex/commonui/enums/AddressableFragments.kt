/*
 * Pairs each constant with a fully qualified class name, exposed as pathToClass, and has no
 * methods of its own. Unlike the activity enum, these names are absolute rather than suffixes, so
 * they do not depend on a package name supplied at runtime.
 */
package co.belvirex.commonui.enums

/**
 * Fragments placed in the navigation graph by class name, as they live in feature modules.
 */
enum class AddressableFragments(val pathToClass: String) {
    DASHBOARD("co.belvirex.app.dashboard.DashboardFragment"),
    WISHLIST_SELECTION("co.belvirex.app.wishlists.wishlistSelection.WishlistSelectionFragment"),
    WISHLIST_FAVORITES("co.belvirex.app.wishlists.favorites.FavoritesFragment"),
    WISHLIST_NAMING("co.belvirex.app.wishlists.wishlistNaming.WishlistNamingFragment"),
    ACCOUNT("co.belvirex.app.account.modules.AccountFragment"),
    BLOCKS_PAGE("co.belvirex.app.blockspage.view.BlocksPageFragment"),
    CART("co.belvirex.app.cart.CartFragment"),
    COLLECTIONS("co.belvirex.app.collectionlist.CollectionListFragment"),
    NOTIFICATIONS("co.belvirex.app.notifications.modules.NotificationsFragment"),
    ORDERS("co.belvirex.app.order.OrdersFragment"),
    SEARCH("co.belvirex.app.search.modules.search.SearchFragment"),
    STORE_LOCATIONS("co.belvirex.app.storeLocator.modules.StoreLocationsFragment"),
    /**
     * The two web bridge entries sit under a different package root from the other constants.
     */
    WEB_BRIDGE_PAGE("co.belvirex.webbridgepages.ui.WebBridgePageFragment"),
    WEB_BRIDGE_MULTI_PAGE("co.belvirex.webbridgepages.ui.WebBridgeMultiPageFragment"),
    DATA_OPT_OUT("co.belvirex.app.modules.dataoptout.DataOptOutFragment"),
}
