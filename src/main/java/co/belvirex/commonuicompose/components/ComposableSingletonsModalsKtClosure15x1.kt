/*
 * One stateless instance serves any () -> Unit parameter and is shared by all callers.
 */
package co.belvirex.commonuicompose.components

// No-op callback
internal object ComposableSingletonsModalsKtClosure15x1 : () -> Unit {
    override fun invoke() {
    }
}
