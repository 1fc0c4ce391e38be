/*
 * A plain, non-composable action with an empty body, so calling it does nothing.
 */
package co.belvirex.commonuicompose.components

internal object ComposableSingletonsCardsKtClosure14x1 : () -> Unit {
    override fun invoke() {
    }
}
