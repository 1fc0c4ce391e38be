/*
 * Turns a Shopify product variant's compare-at metafield into a PriceCompareAt, or null. invoke
 * takes the alias and context of the compare-at metafield that the metafield repository is set up
 * with, and reads that metafield's string value from the variant. Only the MSRPOverstock context
 * is parsed. Its JSON is decoded with Gson, and the result prefers an msrp block whose expiration
 * date has not passed, then falls back to a was block. The percent-off label comes from the
 * resource repository, and the price comes from the chosen block.
 */
package co.belvirex.app.utils.usecases

import co.belvirex.app.R
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.pokos.MSRPMetafieldJson
import co.belvirex.app.utils.pokos.PriceCompareAt
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.settings.enums.MetafieldContext
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.google.gson.Gson
import com.shopify.buy3.Storefront

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Both dependencies default to the shared repository objects, so a no-argument instance works and
 * other implementations can be passed in.
 */
class GetPriceCompareAtUseCase(
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val metafieldRepository: MetafieldRepositoryInterface = MetafieldRepository
) {
    private val gson = Gson()

    companion object {
        private const val MSRP_DATE_FORMAT = "yyyy-MM-dd"
    }

    /**
     * Formats today's date with the same year-month-day pattern as the expiration date, so
     * dateUsable can compare the two as plain strings.
     */
    private val dateFormat = SimpleDateFormat(
        MSRP_DATE_FORMAT,
        Locale.getDefault()
    )

    /**
     * Yields null when the variant has no value under the configured alias or when the context is
     * anything but MSRPOverstock.
     */
    operator fun invoke(
        variant: Storefront.ProductVariant?
    ): PriceCompareAt? =
        safeLet(variant, metafieldRepository.priceCompareAtMetafield) { safeVariant, priceCompareAtMetafield ->
            safeVariant.getAliasedMetafield(priceCompareAtMetafield.alias)?.value?.let { safeMetafieldValue ->
                /**
                 * PriceCompareAts are only compatible with Shopify Metafields. They are nested into a metafield object.
                 * This means that any new metafield-based compare at price will need to parse the metafield value (string),
                 * into the CompareAt object and then apply the appropriate fields to the PriceCompareAt object.
                 */
                @Suppress("UNUSED_EXPRESSION")
                when (priceCompareAtMetafield.context) {
                    MetafieldContext.MSRPOverstock -> msrpOverstockToPriceCompareAt(safeMetafieldValue)
                    else -> null
                }
            }
        }

    private fun msrpOverstockToPriceCompareAt(metafieldValue: String): PriceCompareAt? {
        // Malformed or unexpected JSON is caught and treated as having no compare-at price,
        // instead of being thrown to the caller.
        val msrpMetafieldJson = try {
            gson.fromJson(metafieldValue, MSRPMetafieldJson::class.java)
        } catch (e: Exception) {
            null
        }
        return msrpMetafieldJson?.let { json ->
            return when {
                // The msrp block is used only while its expiration date is today or later; a
                // missing expiration date counts as usable because dateUsable returns true for
                // null.
                json.msrp.isNotNull() && json.msrp?.expirationDate.dateUsable() -> {
                    // A missing percentage falls back to 0 through orZero, so the label still
                    // renders.
                    val savingsPercentageTag = resourceRepository.getString(
                        R.string.price_msrp_percent,
                        json.msrp?.sellingPercentageOff.orZero()
                    )
                    PriceCompareAt(
                        prefix = "",
                        description = savingsPercentageTag,
                        price = json.msrp?.price.orZero()
                    )
                }
                // Reached when msrp is absent or expired; if neither block applies, the result is
                // null.
                json.was.isNotNull() -> {
                    val savingsPercentageTag =
                        resourceRepository.getString(
                            R.string.price_savings_percent,
                            json.was?.sellingPercentageOff.orZero()
                        )
                    PriceCompareAt(
                        prefix = "",
                        description = savingsPercentageTag,
                        price = json.was?.price.orZero()
                    )
                }
                else -> null
            }
        }
    }

    /**
     * WARNING: Date format _must_ be ISO8601, YYYY-MM-DD
     */
    private fun String?.dateUsable(): Boolean =
        this?.let { safeDate ->
            try {
                val currentDateWithoutTime =
                    dateFormat.format(Calendar.getInstance().time)
                // Comparing the strings works as a date comparison only because both are
                // zero-padded year-month-day strings; an expiration equal to today compares as 0
                // and is still usable.
                safeDate.compareTo(currentDateWithoutTime) >= 0
            } catch (e: Exception) {
                false
            }
        } ?: true
}
