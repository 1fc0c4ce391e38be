/*
 * Gathers everything the main screen shows into one immutable snapshot: home content, debug
 * dialog, side menu, toolbar spinner and toolbar state, and two theme colour sets. The defaults
 * describe a blank screen with the dialog closed.
 */
package co.belvirex.app.models.dashboard.pokos

import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.commondomain.pokos.CountrySpinnerState
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class MainUIState(
    val homeUIState: HomeUIState? = null,
    val openDebugDialog: Boolean = false,
    val debugDialogText: String? = null,
    val sideMenuItems: ImmutableList<MenuItemHolder> = emptyList<MenuItemHolder>().toImmutableList(),
    val toolbarCountrySpinner: CountrySpinnerState? = null,
    val mainToolBarState: MainToolBarState = MainToolBarState(),
    val themeColorsV1: ColorsV1.ThemeColorsV1? = null,
    val themeColorsV2: ThemeV2Colors? = null
)
