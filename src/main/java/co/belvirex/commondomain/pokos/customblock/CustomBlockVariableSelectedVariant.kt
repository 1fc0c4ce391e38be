/*
 * Wraps one optional id string, which is null unless supplied.
 */
package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableSelectedVariant(
    val id: String? = null,
)
