/*
 * Extension helpers that read a Storefront product variant into app-level values: prices as
 * BigDecimal, currency, selling-plan data, sale availability, visible options, and analytics and
 * cart line-item models. The price getters accept a null receiver, so callers can chain on
 * optional variants. asLineItem reuses currencyPrice, currencyCompareAtPrice and currency, so any
 * change to those getters also changes cart lines.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.analytics.models.VariantAnalyticsModel
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.LineItem
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.commerce.BelvirexSelectedOption
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.joinToLogStringWithBrackets
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.shopify.buy3.Storefront

import java.math.BigDecimal

val Storefront.ProductVariant.imageUrl: String?
    get() = image?.url

val Storefront.ProductVariant?.currency: String?
    get() = this?.price?.currencyCode?.toString()

val Storefront.ProductVariant?.currencyPrice: BigDecimal
    get() {
        // A null variant or a missing price yields BigDecimal zero rather than null, so price
        // arithmetic needs no null check.
        return this?.price?.let {
            it.getAmountAsDecimal()
        }.orZero()
    }

val Storefront.ProductVariant?.currencyCompareAtPrice: BigDecimal
    get() {
        // A missing compare-at price also reads as zero, the same way as currencyPrice.
        return this?.compareAtPrice?.let {
            it.getAmountAsDecimal()
        }.orZero()
    }

/**
 * Only the first allocation's first price adjustment is used; an empty edge list or any missing
 * link in the chain gives null.
 */
val Storefront.ProductVariant?.sellingPlanAdjustmentPrice: BigDecimal?
    get() = this?.sellingPlanAllocations?.edges?.map { it.node }?.firstOrNull()?.priceAdjustments?.firstOrNull()?.price?.getAmountAsDecimal()

/**
 * Allocations whose selling plan or id is missing are dropped, and a null variant gives an empty
 * list.
 */
val Storefront.ProductVariant?.sellingPlanIds: List<String>
    get() = this?.sellingPlanAllocations?.edges
        ?.mapNotNull { edge ->
            edge.node.sellingPlan?.id?.toString()
        }.orEmpty()

fun Storefront.ProductVariant?.isAvailableForSale(): Boolean {
    // The forced sold-out tag is checked only for the store flagged in ShopifyStoreRepository; the
    // tag must match exactly.
    if (ShopifyStoreRepository.isCultureKings) {
        // Only call getTags() if we actually need it
        val forceSoldOut = this?.product?.tags?.any { it == "marketing:force-sold-out" }.orFalse()
        if (forceSoldOut) {
            return false
        }
    }
    // A null variant or a null availableForSale counts as not available.
    return this?.availableForSale.orFalse()
}

fun Storefront.ProductVariant.getAvailableSelectedOptions(): List<BelvirexSelectedOption> {
    // A missing theme config hides nothing, and option names are compared exactly, so a hidden
    // entry must equal the option name as returned.
    val hiddenOptions = BelvirexConfiguration.themeOptions?.hiddenProductOptions ?: emptyList()
    return this.selectedOptions
        .asSequence()
        .filter { !hiddenOptions.contains(it.name) }
        .map { it.toBelvirexSelectedOption() }.toList()
}

fun Storefront.SelectedOption.toBelvirexSelectedOption() = BelvirexSelectedOption(
    name = name,
    value = value
)

/**
 * selectedOptionsString renders each option as a quoted "name": "value" pair before joining them.
 */
fun Storefront.ProductVariant.toVariantAnalyticsModel() = VariantAnalyticsModel(
    rawId = RawIdHelper.rawId(this),
    name = title,
    price = currencyPrice,
    selectedOptionsString = selectedOptions?.map { "\"${it.name}\": \"${it.value}\"" }?.joinToLogStringWithBrackets()
)

/**
 * Any title containing "default" in any case, for example "Default Title", becomes an empty
 * string.
 */
val Storefront.ProductVariant.safeTitle: String? get() =
    if (title.contains("default", ignoreCase = true)) {
        ""
    } else {
        title
    }

/**
 * True only when the title is exactly one of ShopifyConstants.plusSizes.
 */
fun Storefront.ProductVariant.isPlusSize(): Boolean = title?.let { it in ShopifyConstants.plusSizes }.orFalse()

/**
 * Matching is on the raw id; when nothing matches and fallbackToFirst is set, the first variant is
 * returned, which is still null for an empty list.
 */
fun List<Storefront.ProductVariant>.getFirstById(
    variantId: String?,
    fallbackToFirst: Boolean = false
) = find { variant -> RawIdHelper.rawId(variant) == variantId }
    ?: if (fallbackToFirst) {
        firstOrNull()
    } else {
        null
    }

fun Storefront.ProductVariant.asLineItem(
    quantity: Int?,
    id: String?,
    discountAllocations: List<Discount>,
    sellingPlanId: String?,
    attributes: Map<String, String>,
    costPrice: BigDecimal? = null,
    costCompareAtPrice: BigDecimal? = null
): LineItem {
    // The flag is read once per call; when it is off, both cost prices become null whatever the
    // caller passed.
    val enableStrikethrough = FeatureFlagRepository.isCartPriceStrikethroughEnabled()
    return LineItem(
        title = title,
        quantity = quantity,
        price = currencyPrice,
        compareAtPrice = currencyCompareAtPrice,
        variantId = RawIdHelper.rawId(this),
        productId = product?.let { RawIdHelper.rawId(it) },
        id = id,
        currency = currency,
        appliedDiscounts = discountAllocations,
        sellingPlanId = sellingPlanId,
        attributes = attributes,
        costPrice = if (enableStrikethrough) {
            costPrice
        } else {
            null
        },
        costCompareAtPrice = if (enableStrikethrough) {
            costCompareAtPrice
        } else {
            null
        },
    )
}

/**
 * Reads the field aliased as metafield__<alias> in the query, giving null when the field is absent
 * or is not a Metafield.
 */
fun Storefront.ProductVariant.getAliasedMetafield(alias: String) =
    get("metafield__$alias") as? Storefront.Metafield
