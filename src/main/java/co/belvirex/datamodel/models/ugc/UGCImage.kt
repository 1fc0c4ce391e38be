/*
 * Groups a nullable source and image URL with a non-null list of products.
 */
package co.belvirex.datamodel.models.ugc

data class UGCImage(
    val source: String?,
    val imageUrl: String?,
    val products: List<UGCProduct>
)
