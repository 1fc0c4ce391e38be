/*
 * Passes each variant string it receives, unchanged, to the variant click handler.
 */
package co.belvirex.commonuicompose.components

internal class ModalsVariantSelectionModalClosure1x1x1(
    private val onVariantClicked: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(variant: String) {
        onVariantClicked(variant)
    }
}
