/*
 * Drawer screen list, empty by default, separate from NavigationState's subtype.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.ui.Screen

data class SideNavDrawerUIState(
    val screens: List<Screen> = emptyList()
)
