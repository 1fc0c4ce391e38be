/*
 * Shows the wishlist_default_selection_label string as an h2 heading, styled with the theme's
 * typography. It fits a slot that supplies a ColumnScope, which the body receives but never uses.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal object ComposableSingletonsModalsKtClosure10 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(modalHeaderScope: ColumnScope) {
        // stringResource resolves the label from the current resources during composition, so it
        // follows the active locale.
        val str = stringResource(
            id = R.string.wishlist_default_selection_label
        )
        Text(
            text = str,
            style = BelvirexTheme.typography.h2
        )
    }
}
