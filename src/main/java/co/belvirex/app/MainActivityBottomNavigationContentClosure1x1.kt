/*
 * Sets up the options for a navigate call: the destination is always single-top, and only when the
 * new screen's route differs from the stored selected route does it pop back to the graph's start
 * destination, store the new route and report it to the view model.
 */
package co.belvirex.app

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import co.belvirex.commonuicompose.ui.Screen
import java.util.concurrent.atomic.AtomicReference

internal class MainActivityBottomNavigationContentClosure1x1(
    private val newScreen: Screen,
    private val selectedRoute: AtomicReference<String?>,
    private val mainActivity: MainActivity
): Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = true
        // Choosing the route already selected skips all three steps, so with stored "home" and new
        // "home" the back stack and view model stay as they are.
        if (newScreen.destination != selectedRoute.get()) {
            navigate.popUpTo(mainActivity.navController.graph.findStartDestination().id)

            selectedRoute.set(newScreen.destination)
            mainActivity.viewModel.setCurrentRoute(newScreen)
        }
    }
}
