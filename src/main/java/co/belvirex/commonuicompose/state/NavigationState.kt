/*
 * Closed set of navigation modes; each subtype overrides screens, so a when over them is
 * exhaustive.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.ui.Screen
import kotlinx.collections.immutable.ImmutableList

sealed class NavigationState(
    open val screens: ImmutableList<Screen>,
) {
    data class BottomNavBarUIState(
        override val screens: ImmutableList<Screen>,
    ) : NavigationState(screens)

    /**
     * Only this mode carries a background and a menu-icon flag.
     */
    data class SideNavDrawerUIState(
        override val screens: ImmutableList<Screen>,
        val background: String? = null,
        val showMenuIcons: Boolean,
    ) : NavigationState(screens)
}
