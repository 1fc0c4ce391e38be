/*
 * Wraps an app's navigation in a modal drawer, as a composable that takes padding from its caller.
 * It holds the drawer state, the screen list and the navigation callbacks it was built with. When
 * invoked, it renders a drawer listing the top-level screens, with the current destination passed
 * in for highlighting, and the nav host as the main content. A tap on a drawer item closes the
 * drawer and then moves to that screen's destination.
 */
package co.belvirex.commonuicompose

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import co.belvirex.commonuicompose.components.BelvirexModalNavigationDrawer
import co.belvirex.commonuicompose.components.BelvirexModalSheetContent
import co.belvirex.commonuicompose.components.BelvirexNavHost
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KFunction1
import kotlin.reflect.KFunction2

/**
 * Implements the composable function type itself, so an instance can be passed wherever a
 * composable taking PaddingValues is expected; all inputs are fixed vals, so showing a new
 * selected destination needs a new instance.
 */
internal class BelvirexAppBelvirexAppClosure1x3(
    private val drawerState: DrawerState,
    private val topLevelScreens: ImmutableList<Screen>,
    private val selectedDestination: String,
    private val scope: CoroutineScope,
    private val navigateToTopLevelDestination: KFunction1<String, Unit>,
    private val context: Context,
    private val navController: NavHostController,
    private val navigationType: BelvirexNavigationType,
    private val startDestination: String,
    private val navigateToDestination: KFunction2<String, NavBackStackEntry, Unit>,
    private val onBackPress: KFunction1<Boolean, Unit>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // The same drawerState drives the drawer and is closed from the click handler; close is a
        // suspend call, so it is launched in scope and navigation starts without waiting for it.
        // The inner padding is applied only to the nav host, not to the drawer sheet.
        BelvirexModalNavigationDrawer(
            drawerContent = {
                BelvirexModalSheetContent(
                    topLevelScreens = topLevelScreens,
                    selectedDestination = selectedDestination,
                    onClick = { screen: Screen ->
                        // Close the drawer while navigating to the chosen top-level screen
                        scope.launch { drawerState.close() }
                        navigateToTopLevelDestination(screen.destination)
                    }
                )
            },
            drawerState = drawerState,
            content = {
                BelvirexNavHost(
                    context = context,
                    navController = navController,
                    navigationType = navigationType,
                    startDestination = startDestination,
                    onDestinationSelected = navigateToDestination,
                    onBackPress = onBackPress,
                    modifier = Modifier.padding(innerPadding),
                )
            }
        )
    }

}
