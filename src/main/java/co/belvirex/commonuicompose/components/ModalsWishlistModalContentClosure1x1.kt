/*
 * Renders one icon button in a modal header column; a click calls the supplied dismiss callback,
 * and the button's content comes from ComposableSingletonsModals.lambda4.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ModalsWishlistModalContentClosure1x1(
    private val onDismissModalClicked: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(modalHeader: ColumnScope) {
        IconButton(
            onClick = onDismissModalClicked,
            content = ComposableSingletonsModals.lambda4,
        )
    }
}
