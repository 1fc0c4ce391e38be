/*
 * Draws a bottom navigation item's label as a composable function object. It keeps the screen and
 * its selection flag from construction, then shows the label as one line of supporting text whose
 * colour follows the flag.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.Screen

// Label of a bottom navigation bar item, tinted by its selection state.
internal class NavigationBelvirexBottomNavigationBarClosure1x1x1(
    private val screen: Screen,
    private val selected: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A long label stays on a single line and is cut with an ellipsis instead of wrapping.
        Text(
            text = screen.label,
            color = when (selected) {
                // A selected item uses the brand primary colour and any other item uses the
                // secondary icon colour. The icon closure picks its tint from the same pair.
                true -> BelvirexTheme.colorPalette.coreColors.brandColorPrimary
                else -> BelvirexTheme.colorPalette.coreColors.secondaryIcon
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = BelvirexTheme.typography.supportingText
        )
    }
}
