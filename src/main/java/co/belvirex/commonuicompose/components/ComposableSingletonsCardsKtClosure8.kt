/*
 * Wraps the reward-card column in a Material 3 Surface, which provides the background and content
 * color behind it.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCardsKtClosure8 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            content = ComposableSingletonsCardsKtClosure7
        )
    }
}
