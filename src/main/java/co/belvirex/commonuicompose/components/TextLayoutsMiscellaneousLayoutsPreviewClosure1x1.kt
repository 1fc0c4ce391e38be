/*
 * Singleton string callback that discards any text passed in.
 */
package co.belvirex.commonuicompose.components

internal object TextLayoutsMiscellaneousLayoutsPreviewClosure1x1 : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
