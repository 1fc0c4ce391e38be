/*
 * Builds a product's flash sale start and end times from two metafields whose definitions come
 * from the metafield repository. Each definition's alias locates the product's aliased metafield,
 * and that value is parsed as a date with the UTC zone. If either date is missing, no flash sale
 * is returned.
 */
package co.belvirex.app.utils.usecases

import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.pokos.FlashSaleData
import co.belvirex.utilities.extensions.kotlin.strings.asDate
import com.shopify.buy3.Storefront
import java.util.Date
import java.util.TimeZone

class GetFlashSaleFromMetafieldUseCase(
    private val metafieldRepository: MetafieldRepositoryInterface = MetafieldRepository
) {

    operator fun invoke(product: Storefront.Product): FlashSaleData? {
        return getFlashSaleData(product)
    }

    private fun getFlashSaleData(product: Storefront.Product): FlashSaleData? {
        // The map is read on each call, so repository changes show up the next time this runs.
        val flashSaleMetafields: Map<String, Metafield?> = metafieldRepository.flashSaleProductMetafields
        // The start date is resolved first; if it is null, the end date is never looked up.
        val flashSaleStartDate = getMetafieldDate(product, flashSaleMetafields["flashSaleStartDate"]) ?: return null
        val flashSaleEndDate = getMetafieldDate(product, flashSaleMetafields["flashSaleEndDate"]) ?: return null
        return FlashSaleData(
            startTime = flashSaleStartDate,
            endTime = flashSaleEndDate
        )
    }

    private fun getMetafieldDate(product: Storefront.Product, metafield: Metafield?): Date? {
        // A null metafield, alias, aliased product metafield or value gives a null date.
        val desiredDate = metafield?.alias?.let { alias ->
            val hashedMetafield = product.getAliasedMetafield(alias)
            // UTC is passed explicitly, so the result does not depend on the device time zone.
            hashedMetafield?.value?.asDate(timezone = TimeZone.getTimeZone("UTC"))
        }
        return desiredDate
    }
}
