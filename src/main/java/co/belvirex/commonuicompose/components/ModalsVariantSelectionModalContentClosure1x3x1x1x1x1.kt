/*
 * Click callback that reports the variant string captured at construction to the variant click
 * handler.
 */
package co.belvirex.commonuicompose.components

internal class ModalsVariantSelectionModalContentClosure1x3x1x1x1x1(
    private val onVariantClicked: (String) -> Unit,
    private val variant: String,
) : () -> Unit {
    override fun invoke() {
        onVariantClicked(variant)
    }
}
