/*
 * Bundles theme components, navigation state and optional title bar state.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.theme.BelvirexThemesV1Components

data class HomeUIState(
    val themesV1Components: BelvirexThemesV1Components = BelvirexThemesV1Components(),

    val navigationState: NavigationState,
    val titleBarUIState: TitleBarUIState? = null,
) {
    /**
     * Both flags are set from the navigationState subtype at construction, at most one is true,
     * and copy() recomputes both.
     */
    val navigateByBottomTab: Boolean = navigationState is NavigationState.BottomNavBarUIState
    val navigateBySideDrawer: Boolean = navigationState is NavigationState.SideNavDrawerUIState
}
