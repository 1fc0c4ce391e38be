/*
 * Fills a bottom-sheet slot with ShippingOptionsModalContent. The ColumnScope receiver matches the
 * slot's type but goes unused.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsModalsKtClosure12 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(bottomSheetScope: ColumnScope) {
        ShippingOptionsModalContent()
    }
}
