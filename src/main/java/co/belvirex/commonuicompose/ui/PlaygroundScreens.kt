/*
 * Builds the app's Compose screens: a two-column grid of playground destinations, plus home,
 * collections, cart, account, notifications and orders screens that each show a top app bar over
 * centered text. The screens never navigate by themselves. They report taps through
 * onDestinationSelected, which takes a route string such as "cart" or "account", and through
 * onBackPress. The hamburger icon appears only when the caller passes the NavigationDrawer variant
 * of BelvirexNavigationType, which is also the only variant that supplies an openDrawer action.
 */
package co.belvirex.commonuicompose.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.components.BelvirexTopAppBar
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.state.NavigationState
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Renders every entry of PlaygroundScreen.destinations in a fixed two-column grid, with the theme
 * margin as both the row and the column gap; navController is passed to each cell so the cell can
 * navigate.
 */
@Composable
fun BelvirexPlayground(
    navController: NavController,
    modifier: Modifier = Modifier
) {
    val playgroundScreenItems = PlaygroundScreen.destinations
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.margin),
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.margin)
    ) {
        // Cells are generated by index, and each PlaygroundScreenItem gets the whole list plus its
        // index so it can look up its own entry; with five destinations the rows come out as
        // [0,1], [2,3], [4].
        items(playgroundScreenItems.size) { index ->
            PlaygroundScreenItem(
                navController = navController,
                screens = playgroundScreenItems,
                index = index
            )
        }
    }
}

/**
 * The default state wraps an empty screens list, so the LazyColumn below shows no rows unless the
 * caller passes a HomeUIState with screens in it.
 */
@Composable
fun HomeScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    state: HomeUIState = HomeUIState(
        navigationState  = NavigationState.BottomNavBarUIState(
            screens = persistentListOf()
        )
    )
) {
    // Only the drawer navigation type gets a leading icon; for any other type navIcon stays null.
    val navIcon = if (navigationType is BelvirexNavigationType.NavigationDrawer)
        R.drawable.menu_icon_hamburger
    else
        null
    // For non-drawer types this is null, and the navOnClick lambda below then does nothing when
    // tapped.
    val expandNavDrawer = when (navigationType) {
        is BelvirexNavigationType.NavigationDrawer -> navigationType.openDrawer
        else -> null
    }
    // The bar and the following Column are emitted side by side at the same level, so their
    // placement is decided by whatever layout the caller wraps HomeScreen in. The cart action
    // sends "cart" and the more icon sends "account".
    BelvirexTopAppBar(
        title = "HOME",
        navIcon = navIcon,
        navOnClick = {
            if (expandNavDrawer != null) {
                expandNavDrawer()
            }
        },
        primaryActionIcon = R.drawable.menu_icon_cart,
        primaryActionIconOnClick = { onDestinationSelected("cart") },
        includeMoreIcon = true,
        moreIconOnClick = { onDestinationSelected("account") },
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Home Page content here.")
        LazyColumn {
            // The row count is read from state.navigationState.screens, and each ScreenItem gets
            // the full list and its index to pick its own entry.
            items(state.navigationState.screens.size) { index ->
                ScreenItem(
                    screens = state.navigationState.screens,
                    index = index
                )
            }
        }
    }
}

/**
 * Uses the same drawer-icon logic as HomeScreen, but puts the bar inside a top-aligned Column so
 * it always sits above the content; its single action sends "account".
 */
@Composable
fun CollectionsScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val navIcon = if (navigationType is BelvirexNavigationType.NavigationDrawer)
        R.drawable.menu_icon_hamburger
    else
        null
    val expandNavDrawer = when (navigationType) {
        is BelvirexNavigationType.NavigationDrawer -> navigationType.openDrawer
        else -> null
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BelvirexTopAppBar(
            title = "COLLECTIONS",
            navIcon = navIcon,
            navOnClick = {
                if (expandNavDrawer != null) {
                    expandNavDrawer()
                }
            },
            primaryActionIcon = R.drawable.menu_icon_account,
            primaryActionIconOnClick = { onDestinationSelected("account") },
        )
        // fillMaxSize inside the outer Column takes the height left below the bar, so the text is
        // centered in that remaining area rather than on the whole screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Collections content here.")
        }
    }
}

/**
 * Shows a back arrow whatever the navigation type, and tapping it calls onBackPress(true). The
 * loyalty action only shows a short Toast built from the passed context, with no navigation.
 */
@Composable
fun CartScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BelvirexTopAppBar(
            title = "CART",
            navIcon = R.drawable.ic_back_arrow_black,
            navOnClick = { onBackPress(true) },
            primaryActionIcon = R.drawable.ic_loyalty,
            primaryActionIconOnClick = { Toast.makeText(context, "Loyalty Clicked!", Toast.LENGTH_SHORT).show() },
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Cart content here.")
        }
    }
}

/**
 * Follows the same drawer logic as CollectionsScreen, but the bar has no action icons, so this
 * screen never calls onDestinationSelected.
 */
@Composable
fun AccountScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val navIcon = if (navigationType is BelvirexNavigationType.NavigationDrawer)
        R.drawable.menu_icon_hamburger
    else
        null
    val expandNavDrawer = when (navigationType) {
        is BelvirexNavigationType.NavigationDrawer -> navigationType.openDrawer
        else -> null
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BelvirexTopAppBar(
            title = "ACCOUNT",
            navIcon = navIcon,
            navOnClick = {
                if (expandNavDrawer != null) {
                    expandNavDrawer()
                }
            },
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Account")
        }
    }
}

/**
 * Has the same back-arrow bar as CartScreen without an action icon; navigationType and
 * onDestinationSelected go unread here.
 */
@Composable
fun NotificationsScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BelvirexTopAppBar(
            title = "NOTIFICATIONS",
            navIcon = R.drawable.ic_back_arrow_black,
            navOnClick = { onBackPress(true) },
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Notifications content here.")
        }
    }
}

/**
 * Same layout as NotificationsScreen: a back arrow calling onBackPress(true) above centered text.
 */
@Composable
fun OrdersScreen(
    context: Context,
    navigationType: BelvirexNavigationType,
    onDestinationSelected: (String) -> Unit,
    onBackPress: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BelvirexTopAppBar(
            title = "ORDERS",
            navIcon = R.drawable.ic_back_arrow_black,
            navOnClick = { onBackPress(true) },
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Orders content here.")
        }
    }
}

/**
 * Both lists are top-level values created empty; being persistent lists, any added entries produce
 * a new list and never change these shared instances.
 */
val topLevelScreens: PersistentList<Screen> = persistentListOf<Screen>()
val screens: PersistentList<Screen> = persistentListOf<Screen>()
