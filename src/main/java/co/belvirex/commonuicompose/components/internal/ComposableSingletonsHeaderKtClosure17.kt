/*
 * Provides a single shared composable object that, when invoked in a column scope, calls Label
 * with the fixed text "Belvirex".
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKtClosure17 : @Composable (ColumnScope) -> Unit {
    @Composable
    public override fun invoke(
      scope: ColumnScope
    ) {
        Label("Belvirex")
    }
}
