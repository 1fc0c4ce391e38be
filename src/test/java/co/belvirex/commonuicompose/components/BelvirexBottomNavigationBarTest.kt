/*
 * Renders the bottom navigation bar with three screens, one of them with an empty label. Only the
 * two non-empty labels should appear as text. Tapping "Cart" should report that very Screen to the
 * callback.
 */
package co.belvirex.commonuicompose.components

import co.belvirex.commonuicompose.ComposeTestHost
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.Screen
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BelvirexBottomNavigationBarTest {

    @Test
    fun showsALabelPerScreenAndReportsTheTappedScreen() {
        // The empty title yields no text, so texts() is expected to hold two entries, not three.
        val screens = persistentListOf(Screen("Home", "home"), Screen("Cart", "cart"), Screen("", "account"))
        val tapped = mutableListOf<Screen>()
        val host = ComposeTestHost {
            BelvirexTheme {
                BelvirexBottomNavigationBar(screens, selectedDestination = "home", useThemesV2 = false) { tapped += it }
            }
        }

        assertEquals(listOf("Home", "Cart"), host.texts())
        host.click("Cart")
        // The callback receives the Screen object itself, so equality with screens[1] holds.
        assertEquals(listOf(screens[1]), tapped)
    }
}
