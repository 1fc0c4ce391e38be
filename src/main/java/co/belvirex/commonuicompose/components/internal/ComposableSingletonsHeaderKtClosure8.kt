/*
 * Singleton composable content with a ColumnScope argument that renders only the Material Close
 * icon, no text; passing null as contentDescription marks the icon as purely decorative.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKtClosure8 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(headerScope: ColumnScope) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}
