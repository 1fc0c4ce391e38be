/*
 * Models the two navigation layouts as a sealed set, so a when over it covers every case; both
 * variants carry the controller that performs navigation.
 */
package co.belvirex.commonuicompose.ui

import androidx.navigation.NavHostController

sealed class BelvirexNavigationType {
    data class BottomNavigation(
        val navHostController: NavHostController
    ) : BelvirexNavigationType() {
        companion object {
            const val MAX_DESTINATIONS = 5
        }
    }

    data class NavigationDrawer(
        val navHostController: NavHostController,
        val openDrawer: () -> Unit
    ) : BelvirexNavigationType()
}
