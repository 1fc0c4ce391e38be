/*
 * Handles a tap on a configured nav item icon: when the icon has a destination, it turns that
 * destination into a route, logs the tap as a title-bar navigation with the label, index, icon and
 * route, and then navigates to it.
 */
package co.belvirex.app

import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import com.belvirex.tracker.events.NavigationType

internal class MainActivityConfigureNavItemIconClosure1x3(
    private val navItemIconType: NavItemConfig.NavItemIcon,
    private val mainActivity: MainActivity,
    private val label: String,
    private val navItemIndex: Int,
    private val icon: Image
) : () -> Unit {
    override fun invoke() {
        // An icon whose destination is null does nothing at all, not even logging.
        navItemIconType.destination?.let { navigation ->
            val processor = DestinationProcessor(navigation)
            val route = processor.toRoute()
            mainActivity.logNavigationInteracted(NavigationType.title_bar, label, navItemIndex, icon, route)
            GenericNavigator.navigateToDestination(mainActivity, navigation)
        }
    }
}
