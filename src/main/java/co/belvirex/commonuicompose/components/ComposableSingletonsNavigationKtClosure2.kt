/*
 * A reusable function object that renders the bottom navigation bar with three fixed screens
 * (Home, Account, Notifications), all using internal images and with themes V2 turned off.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.multiplatform.models.appconfig.Image
import kotlinx.collections.immutable.persistentListOf

internal object ComposableSingletonsNavigationKtClosure2 : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The selected destination string equals the second argument of the Home screen. The trailing
    // lambda is empty, so nothing happens when it is invoked.
    BelvirexBottomNavigationBar(topLevelScreens = persistentListOf(Screen("Home","home",
        Image(Image.ImageType.INTERNAL,"menu-icon-home")),
        Screen("Account","account",Image(Image.ImageType.INTERNAL,
             "menu-icon-account")), Screen("Notifications","notifications",
        Image(Image.ImageType.INTERNAL,"menu-icon-alerts"))),
        selectedDestination = "home", useThemesV2 = false) {
    }
  }
}
