/*
 * Shows the shared CardsComposables.lambda19 content inside a Material 3 Surface that uses default
 * settings.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCardsKtClosure13 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(content = CardsComposables.lambda19)
    }
}
