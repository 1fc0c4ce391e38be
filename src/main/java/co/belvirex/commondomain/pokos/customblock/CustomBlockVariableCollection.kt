/*
 * Describes a collection whose metafields list is non-null and defaults to empty.
 */
package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableCollection(
    val id: String? = null,
    val title: String? = null,
    val handle: String? = null,
    val metafields: List<CustomBlockVariableMetafield> = emptyList()
)
