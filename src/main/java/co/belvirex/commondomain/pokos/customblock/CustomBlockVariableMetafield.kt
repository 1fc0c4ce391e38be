package co.belvirex.commondomain.pokos.customblock

/**
 * Represents single metafield.
 *
 * @property key unique identifier for metafield.
 * @property namespace unique namespace for metafield.
 * @property value stringified value of metafield.
 */
data class CustomBlockVariableMetafield(
    val key: String,
    val namespace: String,
    val value: String?,
)
