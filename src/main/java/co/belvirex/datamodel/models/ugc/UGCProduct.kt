/*
 * Describes one product by nullable id, name, price text, image URL and optional anchor.
 */
package co.belvirex.datamodel.models.ugc

data class UGCProduct(
    val productId: String?,
    val name: String?,
    val price: String?,
    val imageUrl: String?,
    val anchor: UGCAnchor?
)
