/*
 * Pairs an optional name with an optional value; both default to null.
 */
package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableSelectedOption(
    val name: String? = null,
    val value: String? = null
)
