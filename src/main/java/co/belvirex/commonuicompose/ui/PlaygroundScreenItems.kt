/*
 * Composables that draw one entry of a screen list, picked from the whole list by index. Only the
 * playground tile navigates.
 */
package co.belvirex.commonuicompose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import co.belvirex.commonuicompose.theme.BelvirexTheme

// A tile of the playground grid: its icon and label; a tap opens its destination.
@Composable
fun PlaygroundScreenItem(
    navController: NavController,
    screens: List<PlaygroundScreen>,
    index: Int,
) {
    // index must lie in 0 until screens.size; any other value throws IndexOutOfBoundsException.
    val screen = screens[index]
    // clickable comes before padding, so the whole padded tile is the touch target. A tap
    // navigates to screen.destination on the given NavController.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { navController.navigate(screen.destination) }
            .padding(BelvirexTheme.spacing.margin),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, so only the label names the tile for accessibility.
        Icon(painter = painterResource(screen.icon), contentDescription = null)
        Text(text = screen.label, color = BelvirexTheme.colorPalette.textColors.primaryColor, style = BelvirexTheme.typography.mainText)
    }
}

// A line of the home screen's list: the label of the screen at [index].
@Composable
fun ScreenItem(
    screens: List<Screen>,
    index: Int,
) {
    // Not clickable. The same index rule applies, because it reads screens[index] directly.
    Text(
        text = screens[index].label,
        modifier = Modifier.padding(BelvirexTheme.spacing.gutter),
        color = BelvirexTheme.colorPalette.textColors.primaryColor,
        style = BelvirexTheme.typography.mainText
    )
}
