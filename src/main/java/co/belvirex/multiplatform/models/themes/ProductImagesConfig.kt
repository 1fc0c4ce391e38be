/*
 * Optional product image aspect ratio and scaling, both null when unset.
 */
package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.Serializable

@Serializable
data class ProductImagesConfig(
    val aspectRatio: String? = null,
    val scaling: ProductImageScale? = null
)
