/*
 * Provides a single shared composable object that draws the filled Favorite icon from the default
 * Material set.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKtClosure10 : @Composable (ColumnScope) -> Unit {
    @Composable
    public override fun invoke(
      scope: ColumnScope
    ) {
        // With a null contentDescription, accessibility services treat the icon as decorative and
        // announce nothing.
        Icon(imageVector = Icons.Default.Favorite, contentDescription = null)
    }
}
