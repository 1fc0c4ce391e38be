/*
 * Optional badge settings for product lists and the product details page.
 */
package co.belvirex.multiplatform.models.productbadges

import kotlinx.serialization.Serializable

@Serializable
data class AllProductBadges(
    val listOfProducts: ProductBadgePage? = null,
    val productDetailsPage: ProductBadgePage? = null,
)
