/*
 * Holds the screen lists and flags BelvirexAppState reads for its top level destinations and
 * navigation type.
 */
package co.belvirex.commonuicompose

import co.belvirex.commonuicompose.ui.Screen
import kotlinx.collections.immutable.ImmutableList

data class BelvirexAppUIState(
    val topLevelScreens: ImmutableList<Screen>,
    val screens: List<Screen>,
    val isBottomNavEnabled: Boolean,
    val loading: Boolean = false,
    val error: String? = null
)
