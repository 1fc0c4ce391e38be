/*
 * Builds a LazyColumn whose three items come from the closure 14, 15 and 16 values, shown in that
 * order.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Stacks the reward modal previews in a single column
internal val ComposableSingletonsModalsKtClosure2: @Composable () -> Unit = { LazyColumn(
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = Modifier.fillMaxWidth()
) {
    // Closure 14 is called with this LazyItemScope as its argument. The next two closures are
    // passed directly as the item content.
    item(content = { ComposableSingletonsModalsKtClosure14(this) })
    item(content = ComposableSingletonsModalsKtClosure15)
    item(content = ComposableSingletonsModalsKtClosure16)
} }
