/*
 * A named product option and its values, both optional.
 */
package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableProductOption(
    val name: String? = null,
    val values: List<String>? = null,
)
