/*
 * Composable column content that shows an extra small button whose label comes from a string
 * resource and whose click runs the header action callback.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * headerActionText is a string resource id that is resolved during composition.
 */
internal class ModalsVariantSelectionModalContentClosure1x2(
    private val headerActionText: Int,
    private val onHeaderActionClicked: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        ExtraSmallButton(
            text = stringResource(id = headerActionText),
            onClick = onHeaderActionClicked,
        )
    }
}
