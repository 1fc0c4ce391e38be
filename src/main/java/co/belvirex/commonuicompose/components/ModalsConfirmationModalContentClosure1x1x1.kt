/*
 * Renders a secondary button as a composable function object, labelled with the string resource id
 * rightText and running leftOnClick when clicked.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 *
 * Secondary button of the confirmation modal.
 *
 */
internal class ModalsConfirmationModalContentClosure1x1x1(
    private val rightText: Int,
    private val leftOnClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Width is fixed at 167.dp rather than filling the parent, and the vertical padding
        // follows the theme's medium grid step.
        val modifier = Modifier
            .padding(vertical = BelvirexTheme.spacing.grid.medium)
            .width(167.dp)
        SecondaryButton(stringResource(rightText), leftOnClick, modifier)
    }
}
