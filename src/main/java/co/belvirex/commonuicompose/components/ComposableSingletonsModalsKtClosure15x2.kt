/*
 * Behaves like ComposableSingletonsModalsKtClosure15x1 but is a distinct object, so reference
 * comparisons between them fail.
 */
package co.belvirex.commonuicompose.components

// No-op callback
internal object ComposableSingletonsModalsKtClosure15x2 : () -> Unit {
    override fun invoke() {
    }
}
