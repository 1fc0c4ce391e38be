/*
 * Supplies gift products and their threshold amounts from theme options, which are read again from
 * the configuration on every property access. The isEnabled check controls whether any data source
 * is available. getGiftItems needs that source, the configured collection id and a threshold
 * metafield built from the configured namespace and key. getThresholdAmount uses the same
 * metafield's alias to read a penny amount from a product and convert it to dollars.
 */
package co.belvirex.app.utils.repositories.giftengine

import co.belvirex.app.utils.dataSources.giftengine.GiftEngineDataSource
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.themeoptions.CartBannerFields
import co.belvirex.commondomain.themeoptions.GiftEngineFields
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet

import com.shopify.buy3.Storefront

import java.math.BigDecimal

class GiftEngineRepository(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val giftEngineDataSource: GiftEngineDataSource = GiftEngineDataSource()
) {

    private val cartBannerFields : CartBannerFields?
        get() = belvirexConfiguration.themeOptions?.cartBannerFields
    private val giftEngineFields: GiftEngineFields?
        get() = belvirexConfiguration.themeOptions?.giftEngineFields

    /**
     * Null while the feature is disabled, which makes getGiftItems throw NullDataException.
     */
    private val dataSource: GiftEngineDataSource?
        get() {
            return if (isEnabled)
                giftEngineDataSource
            else
                null
        }

    /**
     * Null unless both the namespace and the key are configured.
     */
    private val thresholdAmountMetafield: Metafield.GiftThresholdAmountMetafield?
        get() {
            return safeLet(giftEngineFields?.metafieldNamespace, giftEngineFields?.metafieldKey) { namespace, key ->
                Metafield.GiftThresholdAmountMetafield(namespace, key)
            }
        }

    /**
     * An explicit enabled flag always wins. Only when that flag is null does the feature count as
     * enabled, and then only if namespace, key and collection id are all set. With no theme
     * options at all, the result is false.
     */
    val isEnabled: Boolean
        get() {
            return giftEngineFields?.enabled
                ?: (
                    giftEngineFields?.metafieldNamespace.isNotNull()
                        && giftEngineFields?.metafieldKey.isNotNull()
                        && (giftEngineFields?.collectionId).isNotNull()
                    ).orFalse()
        }

    val cartBannerImageUrl: String?
        get() = cartBannerFields?.imageUrl

    /**
     * Any exception from getGifts is rethrown as a collection-not-found exception. A disabled
     * feature or a missing collection id or metafield raises NullDataException instead.
     */
    suspend fun getGiftItems(): List<Storefront.Product> {
        return suspendingSafeLet(dataSource, giftEngineFields?.collectionId, thresholdAmountMetafield) { source, collectionId, metafield ->
            try {
                source.getGifts(collectionId, metafield)
            } catch (e: Exception) {
                throw FailedToFindDataException.FailedToFindCollectionException(message = "failed to find gifts products")
            }
        } ?: throw AsyncException.NullDataException("collectionId, thresholdAmountMetafield, and dataSource must not be null")
    }

    fun getThresholdAmount(product: Storefront.Product): BigDecimal {
        // The value is read as pennies, so "1550" divided by 100 gives 15.5. A non-numeric value
        // makes toBigDecimal throw NumberFormatException.
        val thresholdAmount = thresholdAmountMetafield?.alias?.let{alias ->
            product.getAliasedMetafield(alias)?.value
        }
            ?.let{ pennies ->
                pennies
                    .toBigDecimal()
                    .divide(PENNIES_IN_A_DOLLAR.toBigDecimal())
            }

        // A missing alias, a missing metafield or a missing value all end here as
        // NullDataException.
        return thresholdAmount ?: throw AsyncException.NullDataException("threshold amount not found in product")
    }

    companion object {
        const val PENNIES_IN_A_DOLLAR = "100"

        const val CUSTOM_ATTRIBUTE_GIFT_KEY = "_smgift"
        const val CUSTOM_ATTRIBUTE_GIFT_VALUE = "1"
    }
}
