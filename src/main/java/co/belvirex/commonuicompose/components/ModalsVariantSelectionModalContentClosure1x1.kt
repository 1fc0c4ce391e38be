/*
 * Composable column content that draws the header string resource as text in the theme's h2 style
 * and does not use the column scope.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * headerText is a string resource id that is resolved during composition.
 */
internal class ModalsVariantSelectionModalContentClosure1x1(
    private val headerText: Int,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            text = stringResource(id = headerText),
            style = BelvirexTheme.typography.h2,
        )
    }
}
