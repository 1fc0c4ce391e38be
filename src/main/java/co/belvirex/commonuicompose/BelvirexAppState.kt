package co.belvirex.commonuicompose

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the navigation UI logic shared by the Belvirex screens. Build it through
 * rememberBelvirexAppState so it survives recomposition.
 */
class BelvirexAppState(
    val context: Context,
    val navController: NavHostController,
    val scope: CoroutineScope,
    val drawerState: DrawerState,
    val scaffoldState: ScaffoldState,
    private val belvirexAppUIState: BelvirexAppUIState
) {
    // Initialize with arguments
    private val topLevelScreensState = mutableStateOf(belvirexAppUIState.topLevelScreens)

    /**
     * This reads the current state value, but topLevelDestinations and startDestination are
     * computed once from the screens given at construction.
     */
    val topLevelScreens: ImmutableList<Screen>
        get() = topLevelScreensState.value

    /**
     * Routes of the top level screens
     */
    private val topLevelDestinations: List<String> = topLevelScreens.map { it.destination }

    /**
     * The destination to navigate to when a user first sees the app. It is "home", whether or not
     * it is among the top level destinations.
     */
    val startDestination = topLevelDestinations
        .firstOrNull { it == "home" }
        ?: "home"

    /**
     * Gets the current destination or null if there is none.
     */
    private val currentDestination: String?
        get() = navController.currentDestination?.route

    /**
     * Back stack entry of the nav controller as state
     */
    @Composable
    private fun currentBackStackEntry() = navController.currentBackStackEntryAsState()

    /**
     * The current destination or null if there is none.
     */
    @Composable
    private fun currentBackStackEntryDestination(): String? =
        currentBackStackEntry().value?.destination?.route

    /**
     * The selected destination in the Belvirex app. Either the [currentBackStackEntryDestination] or the
     * [startDestination] if that one is null
     */
    val selectedDestination: String
        /**
         * Reading the back stack entry state makes callers recompose whenever the current
         * destination changes.
         */
        @Composable get() = currentBackStackEntryDestination() ?: startDestination

    /**
     * [BelvirexNavigationType.BottomNavigation] when there are at most five top level screens and
     * the bottom navigation is enabled, [BelvirexNavigationType.NavigationDrawer] otherwise.
     */
    val navigationType: BelvirexNavigationType
        get() {
            // Bottom navigation needs both conditions. Five screens with the flag on give bottom
            // navigation, while six screens always give the drawer. A new navigation type object
            // is built on every read.
            return if (topLevelScreens.size <= 5 && belvirexAppUIState.isBottomNavEnabled) {
                BelvirexNavigationType.BottomNavigation(navController)
            } else {
                BelvirexNavigationType.NavigationDrawer(navController) {
                    // The drawer's open() is a suspend call, so it runs in the composition scope
                    // and the click handler returns at once.
                    scope.launch { drawerState.open() }
                }
            }
        }

    /**
     * Whether we should display a navigation component. It returns whether the destination is a top
     * level destination so we don't display navigation components in other screens
     */
    val shouldShowNavComponent: Boolean
        /**
         * With no back stack entry the route is null and contains(null) is false. Unlike
         * selectedDestination, this does not fall back to startDestination.
         */
        @Composable get() = topLevelDestinations.contains(currentBackStackEntryDestination())

    /**
     * UI logic for navigating to a top level destination. Does nothing if [destination] is
     * already the current destination.
     */
    fun navigateToTopLevelDestination(destination: String) {
        // UI logic since it's navigation specific
        if (destination != currentDestination) {
            navController.navigate(destination) {
                // Pop up backstack to the first destination and save state. This makes going back
                // to the start destination when pressing back in any other bottom tab.
                popUpTo(navController.graph.startDestinationId) {
                    // Saving the popped entries' state is what lets restoreState bring a tab back
                    // as it was left.
                    saveState = true
                }

                // Avoid multiple copies of the same destination when reselecting the same item
                launchSingleTop = true

                // Restore state when reselecting a previously selected item
                restoreState = true
            }
        }
    }

    /**
     * UI logic for navigating to a specific destination in the app.
     *
     * It will only navigate to [destination] if [from] is RESUMED, this is to avoid situations
     * where the user clicks on two different buttons quickly and it navigates to two places
     *
     * @param destination Destination route to navigate to
     * @param from [NavBackStackEntry] where the user comes from. Used to only navigate when the
     * user clicks on an item when the screen is resumed.
     */
    fun navigateToDestination(destination: String, from: NavBackStackEntry) {
        // Once navigate runs, from stops being RESUMED, so a second tap before the screen settles
        // is dropped.
        if (from.isLifecycleResumed()) {
            navController.navigate(destination)
        }
    }

    /**
     * Navigates back, either by popping the back stack or by navigating up.
     *
     * @param popBackStack Whether to pop the backstack instead of navigating up
     */
    fun navigateBack(popBackStack: Boolean) {
        // navigateUp stays within the app's hierarchy, while popBackStack only removes the top
        // entry.
        if (popBackStack) {
            navigateBackToTop()
        } else {
            navigateUp()
        }
    }

    /**
     * Pops the current destination off the backstack.
     */
    private fun navigateBackToTop() {
        navController.popBackStack()
    }

    /**
     * Navigate up to the previous destination in the backstack.
     */
    private fun navigateUp() {
        navController.navigateUp()
    }

    private fun setTopLevelScreens(topLevelScreens: ImmutableList<Screen>) {
        topLevelScreensState.value = topLevelScreens
    }
}
