/*
 * Provides a single shared composable object that draws the filled AccountCircle icon from the
 * default Material set.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKtClosure15 : @Composable (ColumnScope) -> Unit {
    @Composable
    public override fun invoke(
      scope: ColumnScope
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services give
        // it no spoken label.
        Icon(
                imageVector = Icons.Default.AccountCircle,
                contentDescription = null)
    }
}
