/*
 * Singleton no-argument callback whose body does nothing.
 */
package co.belvirex.commonuicompose.components

internal object TextLayoutsMiscellaneousLayoutsPreviewClosure1x2 : () -> Unit {
    override fun invoke() {
    }
}
