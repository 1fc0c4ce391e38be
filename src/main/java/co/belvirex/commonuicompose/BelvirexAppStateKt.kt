/*
 * Creates a BelvirexAppState and keeps it across recompositions, and supplies the lifecycle check
 * that its navigateToDestination uses to drop repeated navigation clicks. Each dependency left out
 * is filled from a composition-scoped default, so the factory must be called from a composable.
 */
@file:JvmName("BelvirexAppStateKt")

package co.belvirex.commonuicompose

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberBelvirexAppState(
    belvirexAppUIState: BelvirexAppUIState,
    context: Context = LocalContext.current,
    controller: NavHostController = rememberNavController(),
    scope: CoroutineScope = rememberCoroutineScope(),
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    scaffoldState: ScaffoldState = rememberScaffoldState()
): BelvirexAppState {
    // A new state object is built only when a key changes; keys compare with equals, so an equal
    // BelvirexAppUIState keeps the old object, whose top level destinations were fixed at
    // construction.
    return remember(context, controller, scope, drawerState, scaffoldState, belvirexAppUIState) {
        BelvirexAppState(context, controller, scope, drawerState, scaffoldState, belvirexAppUIState)
    }
}

/**
 * If the lifecycle is not resumed it means this NavBackStackEntry already processed a nav event.
 *
 * This is used to de-duplicate navigation events.
 */
internal fun NavBackStackEntry.isLifecycleResumed() =
    this.lifecycle.currentState == Lifecycle.State.RESUMED
