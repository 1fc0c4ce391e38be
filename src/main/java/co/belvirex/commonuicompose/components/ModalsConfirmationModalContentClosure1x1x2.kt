/*
 * Renders a small button as a composable function object, with null as the first argument, the
 * resolved leftText resource as the label and rightOnClick as the action.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 *
 * Small button of the confirmation modal.
 *
 */
internal class ModalsConfirmationModalContentClosure1x1x2(
    private val leftText: Int,
    private val rightOnClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SmallButton(null, stringResource(leftText), rightOnClick)
    }
}
