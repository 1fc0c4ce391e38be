/*
 * Builds the app's themed navigation chrome and its navigation graph on top of Material 3 and
 * Navigation Compose. The top bar, bottom bar and drawer wrappers take their colors from
 * BelvirexTheme, and the bottom bar pieces use the useThemesV2 flag to choose between colorPalette
 * and the older themesV1Components values. BelvirexBottomNavigationBar and
 * BelvirexModalSheetContent each walk a list of Screen, mark the entry whose destination string
 * equals selectedDestination, and pass the tapped Screen back through onClick. BelvirexNavHost
 * builds its graph with belvirexNavGraph, which maps fixed list indexes to screen composables and
 * adds a product route, while addHomeGraph registers the same screens from topLevelScreens into a
 * caller's graph. LoadableImage decides whether a drawer icon comes from a local resource or from
 * a URL.
 */
package co.belvirex.commonuicompose.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import co.belvirex.commondomain.R
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.theme.ThemePreviews
import co.belvirex.commonuicompose.ui.AccountScreen
import co.belvirex.commonuicompose.ui.CartScreen
import co.belvirex.commonuicompose.ui.CollectionsScreen
import co.belvirex.commonuicompose.ui.HomeScreen
import co.belvirex.commonuicompose.ui.NotificationsScreen
import co.belvirex.commonuicompose.ui.OrdersScreen
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import co.belvirex.commonuicompose.ui.screens
import co.belvirex.commonuicompose.ui.topLevelScreens
import co.belvirex.multiplatform.models.appconfig.Image
import kotlinx.collections.immutable.ImmutableList

/**
 * Each optional button appears only when both its icon id and its click handler are non-null, so
 * passing only one of the pair leaves that slot empty. The title Text sets its own color, so
 * pageTitle, not the titleContentColor set below, is the color the title is drawn with.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BelvirexTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    navIcon: Int? = null,
    navOnClick: (() -> Unit)? = null,
    primaryActionIcon: Int? = null,
    primaryActionIconOnClick: (() -> Unit)? = null,
    includeMoreIcon: Boolean? = null,
    moreIconOnClick: (() -> Unit)? = null,
) {
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = BelvirexTheme.colorPalette.coreColors.pageColor,
        titleContentColor = BelvirexTheme.colorPalette.coreColors.brandColorPrimary
    )

    TopAppBar(
        title = {
            Text(
                text = title,
                color = BelvirexTheme.colorPalette.textColors.pageTitle,
            )
        },
        modifier = modifier,
        navigationIcon = {
            navIcon?.let {
                // The navigation slot renders only when both navIcon and navOnClick are set. The
                // button content comes from NavigationBelvirexTopAppBarClosure2x1, built from the
                // icon id.
                navOnClick?.let { navOnClick ->
                    IconButton(
                        onClick = navOnClick,
                        content = NavigationBelvirexTopAppBarClosure2x1(it)
                    )
                }
            }
        },
        actions = {
            primaryActionIcon?.let {
                // This follows the same both-or-nothing rule as the navigation icon, and the
                // button gets 16dp of padding.
                primaryActionIconOnClick?.let { actionOnClick ->
                    IconButton(
                        onClick = actionOnClick,
                        modifier = Modifier.padding(16.dp),
                        content = NavigationBelvirexTopAppBarClosure3x1(it)
                    )
                }
            }

            includeMoreIcon?.takeIf { it }?.let {
                // takeIf treats a null includeMoreIcon the same as false, so the overflow button
                // shows only for an explicit true together with a handler. Its drawable is always
                // R.drawable.overflow and cannot be changed by the caller.
                moreIconOnClick?.let { moreOnClick ->
                    IconButton(
                        onClick = moreOnClick,
                        modifier = Modifier.padding(16.dp),
                        content = {
                            BelvirexImage(
                                res = R.drawable.overflow,
                                tintColor = BelvirexTheme.colorPalette.coreColors.primaryIcon,
                                modifier = Modifier.size(BelvirexTheme.dimensions.icons.large)
                            )
                        }
                    )
                }
            }
        },
        colors = colors
    )
}

/**
 * A Surface plus Row takes the place of Material's NavigationBar so that the background and
 * content colors can follow the theme version. The row fills the width, pads for the system
 * navigation bar insets, has a fixed 80dp height and spaces its items by the theme gutter.
 */
@Composable
fun BelvirexNavigationBar(
    useThemesV2: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // With V2 the bar uses the palette's tabBar color. Otherwise it reads the bottomNav background
    // color from the V1 component theme.
    val backgroundColor = if (useThemesV2) {
        BelvirexTheme.colorPalette.coreColors.tabBar
    } else {
        BelvirexTheme.themesV1Components.bottomNav.tabBarBackgroundColor
    }
    val activeColor = if (useThemesV2) {
        BelvirexTheme.colorPalette.coreColors.brandColorPrimary
    } else {
        BelvirexTheme.themesV1Components.bottomNav.tabActiveColor
    }
    // The contentColor given to the Surface becomes the default content color for children that do
    // not set their own color.
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = activeColor,
        tonalElevation = NavigationBarDefaults.Elevation,
    ) {
        // selectableGroup groups the items for accessibility services, so they are announced as a
        // single set of choices.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(NavigationBarDefaults.windowInsets)
                .height(80.dp)
                .selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
            verticalAlignment = Alignment.Top
        ) {
            content()
        }
    }
}

/**
 * Both theme versions are mapped onto Material's NavigationBarItem colors. Selected icon and text
 * share activeColor, and unselected icon and text come from separate V2 palette entries or from a
 * single V1 tabDefaultColor.
 */
@Composable
fun RowScope.BelvirexNavigationBarItem(
    useThemesV2: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
) {
    val activeColor = if (useThemesV2) {
        BelvirexTheme.colorPalette.coreColors.brandColorPrimary
    } else {
        BelvirexTheme.themesV1Components.bottomNav.tabActiveColor
    }
    // Under V2 the indicator has the same color as the bar background (tabBar), so a selected item
    // is marked only by its icon and text colors.
    val indicatorColor = if (useThemesV2) {
        BelvirexTheme.colorPalette.coreColors.tabBar
    } else {
        // compositeOver lays the active color, at 0.01 alpha, onto the constant base color. The
        // result is therefore almost entirely the base color, with only a trace of the active
        // color.
        activeColor.copy(alpha = 0.01f).compositeOver(Color(0x1AFFFFFF))
    }
    val colors = NavigationBarItemDefaults.colors(
        selectedIconColor = activeColor,
        selectedTextColor = activeColor,
        indicatorColor = indicatorColor,
        unselectedIconColor = if (useThemesV2) {
            BelvirexTheme.colorPalette.coreColors.secondaryIcon
        } else {
            BelvirexTheme.themesV1Components.bottomNav.tabDefaultColor
        },
        unselectedTextColor = if (useThemesV2) {
            BelvirexTheme.colorPalette.textColors.secondaryColor
        } else {
            BelvirexTheme.themesV1Components.bottomNav.tabDefaultColor
        }
    )
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = icon,
        modifier = modifier,
        enabled = enabled,
        label = label,
        alwaysShowLabel = alwaysShowLabel,
        colors = colors
    )
}

/**
 * One item is emitted per screen, in list order. An item is selected only when its destination
 * equals selectedDestination exactly: if no destination matches, nothing is highlighted, and if
 * destinations repeat, every matching item is highlighted. The context defaults to LocalContext
 * and is used only by the icon closure.
 */
@Composable
fun BelvirexBottomNavigationBar(
    topLevelScreens: ImmutableList<Screen>,
    selectedDestination: String,
    useThemesV2: Boolean,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    onClick: (Screen) -> Unit,
) {

    BelvirexNavigationBar(
        useThemesV2 = useThemesV2,
        modifier = modifier
    ) {
        topLevelScreens.forEach { screen ->
            val selected = selectedDestination == screen.destination

            // The icon slot calls the composable returned by
            // NavigationBelvirexBottomNavigationBarClosure1x1x3 for this screen, its selected
            // state and the context.
            BelvirexNavigationBarItem(
                useThemesV2 = useThemesV2,
                selected = selected,
                onClick = NavigationBelvirexBottomNavigationBarClosure1x1x2(onClick, screen),
                icon = { NavigationBelvirexBottomNavigationBarClosure1x1x3(screen, selected, context)() },
                label = if (screen.label.isNotEmpty()) {
                    { NavigationBelvirexBottomNavigationBarClosure1x1x1(screen, selected)() }
                } else {
                    null
                },
            )
        }
    }
}

/**
 * This is a thin wrapper over ModalNavigationDrawer. The default drawerState is remembered inside
 * this call and starts closed, so a caller that needs to open or close the drawer from code must
 * create the state and pass it in.
 */
@Composable
fun BelvirexModalNavigationDrawer(
    drawerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
) {
    ModalNavigationDrawer(
        drawerContent = drawerContent,
        modifier = modifier,
        drawerState = drawerState,
        content = content
    )
}

/**
 * All defaults come from BelvirexTheme. drawerElevation is passed on as tonal elevation, so it
 * changes the container's tint rather than adding a shadow.
 */
@Composable
fun BelvirexModalDrawerSheet(
    modifier: Modifier = Modifier,
    drawerShape: Shape = BelvirexTheme.shapes.modal,
    drawerElevation: Dp = BelvirexTheme.elevation.default,
    drawerContainerColor: Color = BelvirexTheme.colorPalette.coreColors.modalBackground,
    drawerContentColor: Color = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalDrawerSheet(
        modifier = modifier,
        drawerShape = drawerShape,
        drawerContainerColor = drawerContainerColor,
        drawerContentColor = drawerContentColor,
        drawerTonalElevation = drawerElevation,
        content = content
    )
}

/**
 * The drawer lists the screens with the same exact-match rule for selection as the bottom bar.
 * Each item hands its Screen to onClick through NavigationBelvirexModalSheetContentClosure1x1x1.
 */
@Composable
fun BelvirexModalSheetContent(
    topLevelScreens: ImmutableList<Screen>,
    selectedDestination: String,
    modifier: Modifier = Modifier,
    onClick: (Screen) -> Unit
) {
    BelvirexModalDrawerSheet(modifier = modifier) {

        topLevelScreens.forEach { screen ->
            BelvirexNavigationDrawerItem(
                label = screen.label,
                selected = selectedDestination == screen.destination,
                onClick = NavigationBelvirexModalSheetContentClosure1x1x1(onClick, screen),
                icon = screen.icon,
            )
        }
    }
}

/**
 * By default the selected and unselected containers are both pageColor, so selection shows only
 * through the icon and text colors. The icon is resolved by LoadableImage, with the hamburger
 * drawable as its fallback.
 */
@Composable
fun BelvirexNavigationDrawerItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Image? = null,
    shape: Shape = BelvirexTheme.shapes.default,
    colors: NavigationDrawerItemColors = NavigationDrawerItemDefaults.colors(
        selectedContainerColor = BelvirexTheme.colorPalette.coreColors.pageColor,
        unselectedContainerColor = BelvirexTheme.colorPalette.coreColors.pageColor,
        selectedIconColor = BelvirexTheme.colorPalette.coreColors.primaryIcon,
        unselectedIconColor = BelvirexTheme.colorPalette.coreColors.secondaryIcon,
        selectedTextColor = BelvirexTheme.colorPalette.textColors.primaryColor,
        unselectedTextColor = BelvirexTheme.colorPalette.textColors.secondaryColor,
        selectedBadgeColor = BelvirexTheme.colorPalette.coreColors.brandColorPrimary.copy(alpha = 0.1f),
        unselectedBadgeColor = BelvirexTheme.colorPalette.stateColors.skeleton,
    )
) {
    // When icon is null, imageUrl is null and isInternal is false, so LoadableImage shows the
    // hamburger fallback from a local resource. Both icon callbacks are built from the item's
    // label.
    NavigationDrawerItem(
        label = {
            Text(
                text = label,
            )
        },
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        icon = {
            LoadableImage(
                fallbackIconRes = R.drawable.menu_icon_fullhamburger,
                imageUrl = icon?.url,
                isInternal = icon?.type == Image.ImageType.INTERNAL,
                onLoadLocalIcon = { NavigationBelvirexNavigationDrawerItemClosure2x1(label)(it) },
                onLoadNetworkIcon = NavigationBelvirexNavigationDrawerItemClosure2x2(label)
            )

        },
        shape = shape,
        colors = colors
    )
}

// Navigation

@Composable
fun BelvirexNavHost(
    context: Context,
    navController: NavHostController,
    navigationType: BelvirexNavigationType,
    startDestination: String,
    onDestinationSelected: (String, NavBackStackEntry) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The builder calls belvirexNavGraph to register the routes. startDestination must equal one
    // of those routes, either a destination from screens[0] to screens[5] or the product pattern,
    // or NavHost cannot build the graph.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = {
            belvirexNavGraph(context, navigationType, onDestinationSelected, onBackPress)
        }
    )
}

/**
 * The six screens are matched by fixed position, so screens must hold at least six entries in the
 * order Home, Collections, Account, Cart, Notifications, Orders. Reordering that list pairs routes
 * with the wrong composables, and a shorter list throws IndexOutOfBoundsException when the graph
 * is built.
 */
private fun NavGraphBuilder.belvirexNavGraph(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String, NavBackStackEntry) -> Unit,
    onBackPress: (Boolean) -> Unit,
) {
    // from is this destination's NavBackStackEntry. The closure binds it to onDestinationSelected
    // so that a screen reporting a route also reports the entry it was reached from.
    composable(screens[0].destination) { from ->
        HomeScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationBelvirexNavGraphClosure1x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(screens[1].destination) { from ->
        CollectionsScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationBelvirexNavGraphClosure2x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(screens[2].destination) { from ->
        AccountScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationBelvirexNavGraphClosure3x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(screens[3].destination) { from ->
        CartScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationBelvirexNavGraphClosure4x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(screens[4].destination) { from ->
        NotificationsScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationBelvirexNavGraphClosure5x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(screens[5].destination) { from ->
        OrdersScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationBelvirexNavGraphClosure6x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    // Product detail
    val productIdKey = "productId"

    // The route is a pattern: for example, navigating to "product/42" matches it and fills the
    // productId argument with 42, which is read as a Long. The argument's type and options come
    // from NavigationBelvirexNavGraphClosure7.
    composable(route = "product/{$productIdKey}",
        arguments = listOf(navArgument(productIdKey, NavigationBelvirexNavGraphClosure7)),
        content = { backStackEntry ->
            // Fails when the entry carries no arguments
            requireNotNull(backStackEntry.arguments).getLong(productIdKey)
        }
    )
}

/**
 * This registers the same six screen composables as belvirexNavGraph into a graph the caller
 * builds, without the product route. It indexes topLevelScreens, which therefore needs at least
 * six entries in the same screen order.
 */
fun NavGraphBuilder.addHomeGraph(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String, NavBackStackEntry) -> Unit,
    onBackPress: (Boolean) -> Unit,
) {

    // Each route binds its own back stack entry into onDestinationSelected, the same way as in
    // belvirexNavGraph.
    composable(topLevelScreens[0].destination) { from ->
        HomeScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationAddHomeGraphClosure1x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(topLevelScreens[1].destination) { from ->
        CollectionsScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationAddHomeGraphClosure2x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(topLevelScreens[2].destination) { from ->
        AccountScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationAddHomeGraphClosure3x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(topLevelScreens[3].destination) { from ->
        CartScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationAddHomeGraphClosure4x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(topLevelScreens[4].destination) { from ->
        NotificationsScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationAddHomeGraphClosure5x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }

    composable(topLevelScreens[5].destination) { from ->
        OrdersScreen(
            context = context,
            navigationType = navigationType,
            onDestinationSelected = NavigationAddHomeGraphClosure6x1(onDestinationSelected, from),
            onBackPress = onBackPress
        )
    }
}

/**
 * Chooses which callback draws the icon and always has some image to show. A null or empty
 * non-internal URL uses the fallback resource, an internal URL is turned into a resource id, and a
 * non-empty external URL goes to the network callback along with the fallback.
 */
@Composable
fun LoadableImage(
    fallbackIconRes: Int?,
    imageUrl: String?,
    isInternal: Boolean,
    onLoadLocalIcon: @Composable (Int) -> Unit,
    onLoadNetworkIcon: @Composable (String, Int) -> Unit
) {
    // A null fallbackIconRes is replaced by R.drawable.placeholder, so fallback is never null
    // below.
    val fallback = fallbackIconRes ?: R.drawable.placeholder
    if (imageUrl == null) {
        // Show local icon
        onLoadLocalIcon(fallback)
    } else {
        if (isInternal) {
            // An internal image's URL is a resource name, not an address. If imageStringToRes
            // returns null for it, the fallback resource is drawn instead.
            val res = imageStringToRes(imageUrl) ?: fallback
            // Show local icon
            onLoadLocalIcon(res)
        } else {
            // Example: an external image with an empty URL goes to onLoadLocalIcon(fallback),
            // while a non-empty URL goes to onLoadNetworkIcon(url, fallback).
            if (imageUrl.isNotEmpty()) {
                // Show network icon
                onLoadNetworkIcon(imageUrl, fallback)
            } else {
                // Show local icon
                onLoadLocalIcon(fallback)
            }
        }
    }
}

/**
 * This theme preview composes BelvirexTheme around a full-height Column that has no children.
 */
@ThemePreviews
@Composable
fun BelvirexBottomNavigationBarPreview() {
    BelvirexTheme {
        Column(modifier = Modifier.fillMaxHeight()) {
        }
    }
}
