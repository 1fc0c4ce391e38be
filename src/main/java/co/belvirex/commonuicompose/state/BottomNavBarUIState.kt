/*
 * Screen list holder, distinct from the nested NavigationState.BottomNavBarUIState type.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.ui.Screen

data class BottomNavBarUIState(
    val screens: List<Screen>
)
