/*
 * Binds column content to a given ColumnScope, so calling it as a parameterless composable renders
 * that content in that scope.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class CardsBelvirexCardClosure1x1(
    private val content: @Composable ColumnScope.() -> Unit,
    private val scope: ColumnScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.content()
    }
}
