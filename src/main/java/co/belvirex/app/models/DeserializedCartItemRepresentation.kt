/*
 * Holds a cart item's variant id, optional quantity and custom attributes.
 */
package co.belvirex.app.models

data class DeserializedCartItemRepresentation(
    var rawVariantId: String,
    var quantity: Int? = null,
    var customAttributes: HashMap<String, String>? = null
)
