/*
 * Covers two rules. The first is which source LoadableImage loads an icon from. The second is when
 * BelvirexAppState picks the bottom bar. The first test composes one LoadableImage per case in a
 * single host and records every load callback in composition order. The second builds app state
 * outside composition, from closed drawers, a fresh nav controller and a MainScope, and reads
 * navigationType.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.navigation.NavHostController
import co.belvirex.commonuicompose.BelvirexAppState
import co.belvirex.commonuicompose.BelvirexAppUIState
import co.belvirex.commonuicompose.ComposeTestHost
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import co.belvirex.commonuicompose.ui.Screen
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import androidx.compose.material.DrawerState as MaterialDrawerState
import androidx.compose.material.DrawerValue as MaterialDrawerValue

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NavigationRulesTest {

    @Test
    fun loadableImage_loadsFromTheNetworkOnlyForANonEmptyWebUrl() {
        // Callbacks append in composition order, which follows the case list, so the expected list
        // lines up case by case.
        val shown = mutableListOf<String>()
        // fallbackIconRes is null in every case, so this placeholder is the fallback each
        // expectation refers to.
        val fallback = R.drawable.placeholder
        ComposeTestHost {
            // The last case, a non-empty web url, is the only one expected to load from the
            // network, and it still receives the placeholder as its fallback.
            listOf(
                null to false,                       // no url: the fallback icon
                "menu-icon-hamburger" to true,       // an internal icon name: its drawable
                "no-such-icon" to true,              // an unknown internal name: the fallback icon
                "" to false,                         // an empty web url: the fallback icon
                "https://cdn.shop.test/i.svg" to false,
            ).forEach { (url, internal) ->
                LoadableImage(
                    fallbackIconRes = null,
                    imageUrl = url,
                    isInternal = internal,
                    onLoadLocalIcon = { res -> shown += "local $res" },
                    onLoadNetworkIcon = { u, res -> shown += "network $u $res" }
                )
            }
        }
        assertEquals(
            listOf(
                "local $fallback",
                "local ${R.drawable.menu_icon_hamburger}",
                "local $fallback",
                "local $fallback",
                "network https://cdn.shop.test/i.svg $fallback"
            ),
            shown
        )
    }

    @Test
    fun appState_usesTheBottomBarForAtMostFiveScreensWhenItIsEnabled() {
        // Builds screens "Tab 1" to "Tab n" with routes tab1 to tabn and passes the same list
        // twice to BelvirexAppUIState.
        fun navigationType(screenCount: Int, bottomNavEnabled: Boolean): BelvirexNavigationType {
            val screens = (1..screenCount).map { Screen("Tab $it", "tab$it") }.toPersistentList()
            return BelvirexAppState(
                RuntimeEnvironment.getApplication(),
                NavHostController(RuntimeEnvironment.getApplication()),
                MainScope(),
                DrawerState(DrawerValue.Closed),
                ScaffoldState(MaterialDrawerState(MaterialDrawerValue.Closed), SnackbarHostState()),
                BelvirexAppUIState(screens, screens, bottomNavEnabled)
            ).navigationType
        }

        // Five screens with the flag on give the bottom bar and six fall back to the drawer. With
        // the flag off even three screens use the drawer.
        assertTrue(navigationType(5, true) is BelvirexNavigationType.BottomNavigation)
        assertTrue(navigationType(6, true) is BelvirexNavigationType.NavigationDrawer)
        assertTrue(navigationType(3, false) is BelvirexNavigationType.NavigationDrawer)
    }
}
