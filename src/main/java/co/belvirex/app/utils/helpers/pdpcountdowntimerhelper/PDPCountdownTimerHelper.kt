/*
 * Reads a product's countdown end date from the Shopify metafield named by the configured PDP
 * countdown timer block. The block is found once at construction, and countdownTimerMetafield
 * builds the namespace and key from it. The date methods parse the product's aliased metafield
 * value, converting from the configured timezone when one is set.
 */
package co.belvirex.app.utils.helpers.pdpcountdowntimerhelper

import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.app.productdetailsmodels.utils.helpers.PDPRawBlockMapper
import co.belvirex.app.utils.extensions.asString
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.asDate
import co.belvirex.utilities.extensions.kotlin.strings.countdownTimerDateFormat
import com.shopify.buy3.Storefront
import java.util.Date
import java.util.TimeZone

class PDPCountdownTimerHelper (
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) : PDPCountdownTimerHelperInterface {

    /**
     * Computed once when the helper is built, so later configuration changes are not picked up.
     */
    private val countdownTimerBlock: PDPBlock.CountdownTimer? = setCountdownTimerBlock()

    override fun hasCountdownTimerBlock(): Boolean = countdownTimerBlock.isNotNull()

    override fun hasValidFutureMetafieldDate(product: Storefront.Product): Boolean {
        // False when there is no block, no value, an unparseable value, or a date at or before
        // now.
        return getDateFromCountdownTimerMetafield(product)?.after(Date()).orFalse()
    }

    override fun hasCountdownTimerMetafield(product: Storefront.Product): Boolean {
        val countdownTimerMetafield = countdownTimerMetafield ?: return false
        return product.getAliasedMetafield(countdownTimerMetafield.alias)?.value != null
    }

    override fun getDateFromCountdownTimerMetafield(product: Storefront.Product): Date? {
        val countdownTimerMetafield = countdownTimerMetafield ?: return null
        val metafieldValue = product.getAliasedMetafield(countdownTimerMetafield.alias)?.value
        val timeZone = belvirexConfiguration.themeOptions?.productCountdownTimerTimezone?.let { TimeZone.getTimeZone(it) }

        // Otherwise the value is parsed in the configured zone, written back as a UTC string and
        // parsed again. For example, 12:00 in a zone at UTC+2 becomes the instant 10:00 UTC. If
        // any step yields null, the raw value is parsed as UTC instead.
        return when (timeZone) {
            // Without a configured zone, the value is read as UTC.
            null -> metafieldValue?.asDate(countdownTimerDateFormat, TimeZone.getTimeZone("UTC"))
            // GMT has a zero offset, so the value is read as UTC.
            TimeZone.getTimeZone("GMT") -> metafieldValue?.asDate(countdownTimerDateFormat, TimeZone.getTimeZone("UTC"))
            else -> metafieldValue
                ?.asDate(countdownTimerDateFormat, timeZone)
                ?.asString(countdownTimerDateFormat, TimeZone.getTimeZone("UTC"))
                ?.asDate(countdownTimerDateFormat, TimeZone.getTimeZone("UTC"))
                ?: metafieldValue?.asDate(countdownTimerDateFormat, TimeZone.getTimeZone("UTC"))
        }
    }

    override val countdownTimerMetafield: Metafield.PDPCountdownTimerMetafield? get() {
        if (countdownTimerBlock == null) return null

        return Metafield.PDPCountdownTimerMetafield(
            namespace = countdownTimerBlock.namespace,
            key = countdownTimerBlock.key
        )
    }

    /**
     * Filters PDP blocks to find the countdown timer setting
     */

    private fun setCountdownTimerBlock(): PDPBlock.CountdownTimer? {
        val pdpBlocks = belvirexConfiguration.settings?.pdpBlocks.orEmpty()
        // Only the first PDP block group is checked. The mapper runs only if that group holds a
        // raw countdown timer block, and the first mapped CountdownTimer is returned.
        return if (pdpBlocks.firstOrNull()?.blocks?.any { rawBlock ->
                rawBlock.type == RawPDPBlockType.COUNTDOWN_TIMER
            }.orFalse())
            PDPRawBlockMapper.map(pdpBlocks.firstOrNull()?.blocks
            ?: emptyList()).mapNotNull { block -> block as? PDPBlock.CountdownTimer }.find { block -> block is PDPBlock.CountdownTimer }
        else null
    }
}
