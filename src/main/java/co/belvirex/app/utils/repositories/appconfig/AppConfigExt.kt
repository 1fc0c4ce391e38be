/*
 * Turns a fetched AppConfig into the Compose home screen state: theme colours, navigation, and
 * title bar. AppConfig.toHomeUIState is the entry point and builds each part through a private
 * mapper. Navigation items turn into Screens by resolving their destination to a route with
 * DestinationProcessor. Items without a route are dropped. The icon comes from IconProcessor and
 * the title resource from getTitleFromRoute. When config values are missing, the code falls back
 * to defaults, such as the five default screens or the default bottom-bar colours.
 */
package co.belvirex.app.utils.repositories.appconfig

import androidx.compose.ui.graphics.Color
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.themes.IconProcessor
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.state.NavigationState
import co.belvirex.commonuicompose.state.TitleBarUIState
import co.belvirex.commonuicompose.theme.BottomNavBarThemesV1Component
import co.belvirex.commonuicompose.theme.BelvirexThemesV1Components
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.multiplatform.models.appconfig.AppConfig
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItem
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.models.appconfig.Navigation
import co.belvirex.multiplatform.models.appconfig.NavigationItem
import co.belvirex.multiplatform.models.appconfig.NavigationStyle
import co.belvirex.multiplatform.models.appconfig.TitleBar
import co.belvirex.utilities.extensions.kotlin.orTrue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

fun AppConfig.toHomeUIState(): HomeUIState {
    val themeV1 = toThemeV1Components(this)
    val navigationState = toNavigationState(this.navigation)

    return HomeUIState(
        themesV1Components = themeV1,
        navigationState = navigationState,
        titleBarUIState = titleBar?.toTitleBarUIState()
    )
}

/**
 * A null list gives the default screens, but a list whose items all fail to resolve gives an empty
 * list with no fallback. A tab title is shown only for items that carry their own title.
 */
private fun List<NavigationItem>?.toMenuScreens(): ImmutableList<Screen> {
    return this?.mapNotNull {
        it.toScreen(showTabTitle = it.title != null)
    }?.toPersistentList() ?: getDefaultNavScreens()
}

/**
 * Without styles, the bottom-nav theme is taken from a freshly built default
 * BelvirexThemesV1Components.
 */
private fun toThemeV1Components(appConfig: AppConfig): BelvirexThemesV1Components =
    BelvirexThemesV1Components(
        appConfig.navigation.styles?.toBottomNavBarThemesV1Component()
            ?: BelvirexThemesV1Components().bottomNav
    )

/**
 * Only the first start item and the first end item are used. If the center item does not map to
 * NavItemTitleBarCenter, the safe cast leaves center null.
 */
private fun TitleBar.toTitleBarUIState(): TitleBarUIState = TitleBarUIState(
    start = data?.start?.firstOrNull()?.toNavItemConfig(),
    center = data?.center?.toNavItemConfig() as? NavItemConfig.NavItemTitleBarCenter,
    end = data?.end?.firstOrNull()?.toNavItemConfig()
)


/**
 * Only TABBAR gives a bottom bar; every other type, including SIDEMENU, gives the side drawer.
 */
private fun toNavigationState(navigation: Navigation): NavigationState =
    when (navigation.type) {
        Navigation.NavType.TABBAR -> toBottomNavigationBarState(navigation)
        else -> toSideNavDrawerUIState(navigation)
    }

private fun toSideNavDrawerUIState(navigation: Navigation): NavigationState =
    NavigationState.SideNavDrawerUIState(
        screens = navigation.data?.items.toMenuScreens(),
        background = navigation.data?.sideMenuBackgroundImage?.url,
        showMenuIcons = navigation.data?.showMenuIcons.orTrue()
    )

/**
 * Unlike the side menu, an empty result also falls back. For example, three items whose
 * destinations all have no route produce the five default screens.
 */
private fun toBottomNavigationBarState(navigation: Navigation): NavigationState =
    NavigationState.BottomNavBarUIState(
        navigation.data?.items?.mapNotNull {
            it.toScreen(showTabTitle = navigation.data?.showTabTitles.orTrue())
        }.orEmpty().toPersistentList().takeIf { it.isNotEmpty() } ?: getDefaultNavScreens()
    )


/**
 * run on a default instance makes the bare colour names in the fallbacks mean the defaults. So
 * each colour that is missing, or that getAsColor cannot parse, keeps its default.
 */
private fun NavigationStyle.toBottomNavBarThemesV1Component(): BottomNavBarThemesV1Component =
    BottomNavBarThemesV1Component().run {
        BottomNavBarThemesV1Component(
            tabActiveColor = tabSelectedColor?.getAsColor()?.let { Color(it) } ?: tabActiveColor,
            tabDefaultColor = tabUnselectedColor?.getAsColor()?.let { Color(it) }
                ?: tabDefaultColor,
            tabBarBackgroundColor = this@toBottomNavBarThemesV1Component.tabBarBackgroundColor
                ?.getAsColor()?.let { Color(it) }
                ?: tabBarBackgroundColor,
        )
    }

/**
 * Returns null when there is no destination or DestinationProcessor gives no route, and mapNotNull
 * callers then drop the item.
 */
private fun NavigationItem.toScreen(showTabTitle: Boolean): Screen? {
    this.destination?.let { destination ->
        val route = DestinationProcessor(destination).toRoute() ?: return null
        // A hidden title is an empty label rather than null. The string resource from
        // getTitleFromRoute is still attached.
        val title: String = if (showTabTitle) {
            this.title ?: ""
        } else {
            ""
        }
        val navItem = with(IconProcessor) { getIcon(route) }
        val stringRes = getTitleFromRoute(route)
        return Screen(
            label = title,
            destination = route,
            icon = navItem,
            title = stringRes
        )
    }
    return null
}

/**
 * The icon is looked up even when the route is null, but only the icon branch rejects a missing
 * route. The other types ignore the destination.
 */
fun NavItem.toNavItemConfig(): NavItemConfig? {
    val route = this.destination?.let { DestinationProcessor(it).toRoute() }
    val icon = with(IconProcessor) { getIcon(route) }

    return when (type) {
        // An item with no type is treated as a plain icon.
        NavItem.NavItemType.NAV_ITEM_ICON, null -> {
            if (route == null) {
                return null
            }
            NavItemConfig.NavItemIcon(
                title = title,
                icon = icon,
                destination = destination
            )
        }
        NavItem.NavItemType.NAV_ITEM_TEXT ->
            NavItemConfig.NavItemText(
                title = title,
            )
        NavItem.NavItemType.NAV_ITEM_CART ->
            NavItemConfig.NavItemCart(
                title = title,
                icon = icon
            )
        NavItem.NavItemType.NAV_ITEM_SIDE_MENU ->
            NavItemConfig.NavItemSideMenu(
                icon = icon
            )
        NavItem.NavItemType.NAV_ITEM_TITLE_BAR_CENTER ->
            NavItemConfig.NavItemTitleBarCenter(
                image = image
            )
        NavItem.NavItemType.NAV_ITEM_COUNTRY_PICKER ->
            NavItemConfig.NavItemCountryPicker
    }
}

/**
 * Used whenever navigation yields no screens, in this order: home, collections, cart, account,
 * search, each with an internal image.
 */
fun getDefaultNavScreens(): ImmutableList<Screen> = persistentListOf(
    Screen(
        "Home",
        "home",
        Image(Image.ImageType.INTERNAL, "menu-icon-about")
    ),
    Screen(
        "Collections",
        "collections",
        Image(Image.ImageType.INTERNAL, "menu-icon-grid")
    ),
    Screen(
        "Cart", "cart", Image(
            Image.ImageType.INTERNAL, "menu-icon-bag"
        )
    ),
    Screen(
        "Account",
        "account",
        Image(Image.ImageType.INTERNAL, "menu-icon-account")
    ),
    Screen(
        "Search",
        "search",
        Image(Image.ImageType.INTERNAL, "menu-icon-search")
    )
)

/**
 * Returns a string resource id for known routes and null for any other route. The cart title comes
 * from ShopifyStoreRepository rather than a fixed resource.
 */
fun getTitleFromRoute(route: String): Int? {
    return when (route) {
        "cart" -> ShopifyStoreRepository.myCartRes
        "notifications" -> R.string.notifications_title
        "collections" -> R.string.collections_title
        "orders" -> R.string.account_orders
        "wishlists" -> R.string.wishlist_default_name
        "data-opt-out" -> R.string.data_opt_out_title
        else -> null
    }
}
