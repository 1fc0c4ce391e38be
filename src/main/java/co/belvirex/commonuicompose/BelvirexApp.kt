/*
 * Builds the app shell. It reads all navigation and UI values from one remembered app state, wraps
 * the layout in the theme, and picks a layout by navigation type. Bottom navigation gets a
 * scaffold with an animated bottom bar and a nav host padded by the scaffold's inner padding.
 * Drawer navigation passes the same state and callbacks to a closure that renders inside the
 * scaffold content. Any other navigation type renders nothing inside the theme.
 */
package co.belvirex.commonuicompose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import co.belvirex.commonuicompose.components.BelvirexBottomNavigationBar
import co.belvirex.commonuicompose.components.BelvirexNavHost
import co.belvirex.commonuicompose.components.BelvirexScaffold
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import co.belvirex.commonuicompose.ui.screens

@Composable
fun BelvirexApp(
    belvirexAppUIState: BelvirexAppUIState,
    modifier: Modifier = Modifier
) {
    // Every value below comes from this one state object, so the bar, the drawer and the nav host
    // share the same controller and selection.
    val appState = rememberBelvirexAppState(belvirexAppUIState)
    val context = appState.context
    val scope = appState.scope
    val scaffoldState = appState.scaffoldState
    val drawerState = appState.drawerState
    val navigationType = appState.navigationType
    val navController = appState.navController
    // Bound method references keep the callbacks tied to this appState instance when they are
    // passed down as plain functions.
    val navigateToTopLevelDestination = appState::navigateToTopLevelDestination
    val navigateToDestination = appState::navigateToDestination
    val onBackPress = appState::navigateBack
    val topLevelScreens = appState.topLevelScreens
    val startDestination = appState.startDestination
    val selectedDestination = appState.selectedDestination

    BelvirexTheme {
        when (navigationType) {
            is BelvirexNavigationType.BottomNavigation -> {
                BelvirexScaffold(
                    modifier = modifier,
                    scaffoldState = scaffoldState,
                    {},
                    bottomBar = {
                        AnimatedVisibility(visible = appState.shouldShowNavComponent) {
                            // The bar shows only while appState.shouldShowNavComponent is true,
                            // and a tap routes the chosen screen's destination through top-level
                            // navigation.
                            BelvirexBottomNavigationBar(
                                topLevelScreens,
                                selectedDestination,
                                true,
                                onClick = { screen -> navigateToTopLevelDestination(screen.destination) }
                            )
                        }
                    }
                ) { innerPadding ->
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
            }

            is BelvirexNavigationType.NavigationDrawer -> {

                // The closure is built with the same state and callbacks, and the lambda it
                // returns is applied to the scaffold's padding value `it`.
                BelvirexScaffold(
                    modifier = modifier,
                    scaffoldState = scaffoldState,
                    {},
                    content = { BelvirexAppBelvirexAppClosure1x3(
                        drawerState,
                        topLevelScreens,
                        selectedDestination,
                        scope,
                        navigateToTopLevelDestination,
                        context,
                        navController,
                        navigationType,
                        startDestination,
                        navigateToDestination,
                        onBackPress
                    )(it) }
                )

            }

            else -> {}
        }
    }
}

@Preview
@Composable
fun BelvirexNavigationDrawerPreview() {
    // This preview passes the full screen list both positionally and as `screens`, with bottom
    // navigation disabled.
    BelvirexApp(
        BelvirexAppUIState(
            screens,
            screens = screens,
            isBottomNavEnabled = false
        )
    )
}

@Preview
@Composable
fun BelvirexBottomNavigationPreview() {
    // subList(0, 5) passes only the first five screens positionally and throws if `screens` holds
    // fewer than five.
    BelvirexApp(
        BelvirexAppUIState(
            screens.subList(0, 5),
            screens = screens,
            isBottomNavEnabled = true
        )
    )
}
