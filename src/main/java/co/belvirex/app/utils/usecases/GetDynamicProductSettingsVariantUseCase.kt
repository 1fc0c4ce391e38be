/*
 * Chooses the variant a product shows by default. A non-empty image tag wins and returns the first
 * available variant whose image alt text matches it, or null. Otherwise the cheapest available
 * variant is used when lowest-cost is requested or the repository defines compare-at or flash sale
 * metafields. If there is no available variant, the product's first variant is used instead. In
 * every other case the result is null.
 */
package co.belvirex.app.utils.usecases

import co.belvirex.app.utils.extensions.shopify.availableVariantsNotSorted
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.firstVariant
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.commondomain.models.Metafield
import co.belvirex.utilities.extensions.kotlin.isNotNull
import com.shopify.buy3.Storefront

class GetDynamicProductSettingsVariantUseCase(
    metafieldRepository: MetafieldRepositoryInterface = MetafieldRepository
) {
    /**
     * Both values are read once at construction, so later repository changes are not seen by this
     * instance.
     */
    private val priceCompareAtMetafield: Metafield? = metafieldRepository.priceCompareAtMetafield
    private val flashSaleMetafields: Map<String, Metafield> = metafieldRepository.flashSaleProductMetafields

    operator fun invoke(
        product: Storefront.Product,
        imageTagVariantMetafield: String?,
        lowestCostVariantMetafield: Boolean
    ): Storefront.ProductVariant? {
        // A set image tag selects the variant whose image alt text matches it, or none.
        if (!imageTagVariantMetafield.isNullOrEmpty()) {
            return product.availableVariantsNotSorted.firstOrNull { variant ->
                variant.getImage()?.getAltText()?.trim() == imageTagVariantMetafield.trim()
            }
        }

        // Any one of these three conditions is enough to pick the cheapest variant.
        return if (lowestCostVariantMetafield || priceCompareAtMetafield.isNotNull() || flashSaleMetafields.isNotEmpty()) {
            // For ties the earlier variant wins: with prices 10, 8, 8 the first 8 is chosen. An
            // empty list gives null.
            var variantWithLowestPrice = product.availableVariantsNotSorted.minByOrNull {
                it.currencyPrice
            }

            if (variantWithLowestPrice == null) {
                variantWithLowestPrice = product.firstVariant
            }

            variantWithLowestPrice
        } else {
            null
        }
    }
}
