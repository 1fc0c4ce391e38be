/*
 * Renders product prices into Android TextViews: one plain price, a sale price beside a
 * struck-through compare-at price, or min-max price ranges, plus store pickup availability text.
 * setProductPrice gathers the currency and promo banner price and calls
 * setProductPriceImplementation. That function checks an ordered chain of predicates, takes the
 * first that matches, and calls one of two display callbacks. The callbacks format amounts with
 * MultiCurrencyRepository and write colors, spans and accessibility text through setComparePrice
 * or setComparePriceRange. The discount thresholds come from app config, and tag discounts come
 * from regexes parsed once from the global configuration.
 */
package co.belvirex.app.utils.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryAvailability
import co.belvirex.app.utils.extensions.shopify.compareAtPrice
import co.belvirex.app.utils.extensions.shopify.price
import co.belvirex.app.utils.helpers.PriceFormatHelper
import co.belvirex.app.utils.helpers.PromoBannerPriceHelper
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.isGreaterThan
import co.belvirex.utilities.extensions.kotlin.numbers.isLessThan
import co.belvirex.utilities.extensions.kotlin.numbers.isLessThanOrEqualTo
import co.belvirex.utilities.extensions.kotlin.numbers.isNotZero
import co.belvirex.utilities.extensions.kotlin.numbers.isZero
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront.Product
import java.math.BigDecimal

/**
 * Holds the theme colors used for every sale, regular and compare-at color in this file. They are
 * resolved lazily, so the initializer runs only on first use.
 */
private val themeV2Colors: ThemeV2Colors by lazy(TextViewExtensionsThemeV2ColorsClosure2)

/**
 * Binds the two private formatting helpers to this TextView as the display callbacks. A null
 * variantCurrency falls back to the currently selected currency. The promo banner price is
 * computed from the variant price or, failing that, the product price, and is zero when both are
 * null. For example, a null variantPrice with a product price of 20 sends 20 to the banner helper.
 */
fun TextView.setProductPrice(
    product: Product,
    variantPrice: BigDecimal? = null, // Variant price if available
    variantComparedAtPrice: BigDecimal? = null, // Variant compare-at price
    variantComparedAtPrefix: String = "", // Prefix for variant compare-at
    variantCurrency: String? = null,
    promoBannerConfig: PromoBannerConfig? = null,
    collectionShopifyMetafieldIsAvailable: Boolean = false,
    comparePriceTextView: TextView? = null,
    enableCompareAtDisplay: Boolean = true
) = setProductPriceImplementation(
    product,
    variantPrice,
    variantComparedAtPrice,
    variantComparedAtPrefix,
    comparePriceTextView,
    collectionShopifyMetafieldIsAvailable,
    { currencyCode, compareAtMinPrice, compareAtMaxPrice, price, salePrice -> formatPriceRangesAndDisplay(
        currencyCode,
        compareAtMinPrice,
        compareAtMaxPrice,
        price,
        salePrice
    ) },
    { currencyCode, compareAtPrice, priceTextView, compareAtPrefix, salePrice -> formatPricesAndDisplay(
        currencyCode,
        compareAtPrice,
        priceTextView,
        compareAtPrefix,
        salePrice
    ) },
    variantCurrency ?: MultiCurrencyRepository.currentSelectedCurrency,
    PromoBannerPriceHelper.getPromoBannerPrice((variantPrice ?: product.price).orZero(), promoBannerConfig),
    enableCompareAtDisplay
)

/**
 * The branches run in priority order and only the first one that matches draws anything. The
 * trailing defaults read metafield and app-config state at call time, and callers may pass these
 * values in instead.
 */
fun setProductPriceImplementation(
    product: Product,
    variantPrice: BigDecimal? = null, // Variant price if available
    variantComparedAtPrice: BigDecimal? = null, // Variant compare-at price
    variantComparedAtPrefix: String = "", // Prefix for variant compare-at
    comparePriceTextView: TextView? = null,
    collectionShopifyMetafieldIsAvailable: Boolean = false,
    formatPriceRangesAndDisplay: (
        currencyCode: String,
        compareAtMinPrice: BigDecimal,
        compareAtMaxPrice: BigDecimal,
        salePriceMin: BigDecimal?,
        salePriceMax: BigDecimal?
    ) -> Unit,
    formatPricesAndDisplay: (
        currencyCode: String,
        price: BigDecimal?,
        comparedAtPrice: TextView?,
        comparedAtPrefix: String,
        salePrice: BigDecimal?
    ) -> Unit,
    currencyCode: String,
    promoBannerPrice: BigDecimal?,
    enableCompareAtDisplay: Boolean = true,
    isDynamicProductSettingsEnabled: Boolean = isDynamicProductSettingsEnabled(collectionShopifyMetafieldIsAvailable),
    regex: List<Regex> = discountTagRegex,
    hideDiscountPercent: Double = AppConfigRepository.appConfigLiveData.value?.pricing?.hideDiscountPercent.orZero()
) {
    // A non-null variantPrice marks a chosen variant. It blocks both range branches, so a selected
    // variant is never shown as a min-max range.
    val isSpecificVariant = variantPrice.isNotNull()
    // Null tags give a null list, which counts as having no tag discount.
    val discountsFromTags = product.tags?.discountsFromTags(regex)
    // With compare-at display off, only the plain product price is shown. The null sale price
    // sends formatPricesAndDisplay down its single-price path, which hides the compare view.
    if (!enableCompareAtDisplay) {
        formatPricesAndDisplay(
            currencyCode,
            product.price,
            comparePriceTextView,
            "",
            null
        )
    } else if (shouldUseProductTagDiscount(discountsFromTags)) {
        // This branch runs only with a non-empty discount list, so the choice here depends on
        // product.price being set. If it is set, the current price becomes the struck-through
        // value; otherwise compareAtPrice is used.
        val compareValue = if (discountsFromTags?.firstOrNull() != null && product.price != null) {
            product.price
        } else {
            product.compareAtPrice
        }
        // The sale price is the current price minus the first tag discount, floored at zero. For
        // example, price 50 with discount 15 shows 50 struck and 35, and a discount of 60 gives 0.
        // A null product price is treated as zero here, so the sale price also becomes zero.
        formatPricesAndDisplay(
            currencyCode,
            compareValue,
            comparePriceTextView,
            "",
            discountsFromTags?.firstOrNull()?.let { product.price.orZero().subtract(it).max(BigDecimal.ZERO) } ?: product.price
        )
    } else if (shouldUsePriceRangeDiscount(product, collectionShopifyMetafieldIsAvailable, isSpecificVariant, isDynamicProductSettingsEnabled, hideDiscountPercent)) {
        // The range layout writes both ranges into this view, so the separate compare view is
        // hidden.
        comparePriceTextView?.setVisible(false)
        // The compare-at range goes in as the first pair and the price range as the sale pair,
        // which selects the sale layout in formatPriceRangesAndDisplay.
        formatPriceRangesAndDisplay(
            currencyCode,
            BigDecimal(product.compareAtPriceRange.minVariantPrice.amount),
            BigDecimal(product.compareAtPriceRange.maxVariantPrice.amount),
            BigDecimal(product.priceRange.minVariantPrice.amount),
            BigDecimal(product.priceRange.maxVariantPrice.amount)
        )
    } else if (shouldUsePriceRange(
            product,
            collectionShopifyMetafieldIsAvailable,
            isSpecificVariant,
            isDynamicProductSettingsEnabled
        )
    ) {
        comparePriceTextView?.setVisible(false)
        // The price range is passed in the compare slots with null sale bounds. This makes
        // formatPriceRangesAndDisplay show "min-max", or a single value when the bounds are equal,
        // without a strikethrough.
        formatPriceRangesAndDisplay(
            currencyCode,
            BigDecimal(product.priceRange.minVariantPrice.amount),
            BigDecimal(product.priceRange.maxVariantPrice.amount),
            null,
            null
        )
    } else if (shouldUsePromoBannerDiscount(
            promoBannerPrice,
            variantComparedAtPrice,
            product.compareAtPrice
        )
    ) {
        // compares the product's compare-at price against the promo banner price
        formatPricesAndDisplay(
            currencyCode,
            variantComparedAtPrice ?: product.compareAtPrice,
            comparePriceTextView,
            "",
            promoBannerPrice
        )
    } else if (shouldUsePriceCompareAt(variantPrice, variantComparedAtPrice.orZero())) {
        // This branch applies only when the compare-at metafield is configured. Unlike the variant
        // discount branch below, it ignores the hide threshold and keeps the caller's compare-at
        // prefix.
        formatPricesAndDisplay(
            currencyCode,
            variantComparedAtPrice,
            comparePriceTextView,
            variantComparedAtPrefix,
            variantPrice
        )
    } else if (shouldUseVariantDiscount(
            variantPrice,
            variantComparedAtPrice.orZero(),
            hideDiscountPercent
        )
    ) {
        // This shows the variant discount only when it clears the hideDiscountPercent threshold.
        formatPricesAndDisplay(
            currencyCode,
            variantComparedAtPrice,
            comparePriceTextView,
            "",
            variantPrice
        )
    } else if (shouldUseVariantPrice(variantPrice)) {
        // A chosen variant without a visible discount is shown as a plain price. Passing null as
        // the sale price selects the single-price path.
        formatPricesAndDisplay(
            currencyCode,
            variantPrice,
            comparePriceTextView,
            "",
            null
        )
    } else if (shouldUseProductDiscount(product.compareAtPrice, product.price, hideDiscountPercent)) {
        // This shows the product-level compare-at discount, subject to the same threshold as
        // variants.
        formatPricesAndDisplay(
            currencyCode,
            product.compareAtPrice,
            comparePriceTextView,
            "",
            product.price
        )
    } else {
        // This is the fallback plain product price. A null price ends up as empty text in
        // formatPricesAndDisplay.
        formatPricesAndDisplay(
            currencyCode,
            product.price,
            comparePriceTextView,
            "",
            null
        )
    }
}

/**
 * Takes prices that are already formatted as strings. When the cart compare-at flag is off, only
 * the new price is written, and the compare view is left untouched.
 */
fun TextView.setComparePrice(
    newPrice: String,
    compareAtPrice: String,
    comparePrefix: String = "",
    comparePriceTextView: TextView?
) {
    // The feature flag is read on every call, so a change in the flag takes effect on the next
    // render.
    val isCartCompareAtPriceEnabled = FeatureFlagRepository.cartCompareAtPriceEnabled()
    if (isCartCompareAtPriceEnabled) {
        val priceSpannable = PriceFormatHelper.getPriceSpannable(newPrice)
        val comparePriceSpannable = PriceFormatHelper.getCompareAtSpannable(compareAtPrice, comparePrefix)
        // With a separate compare view, the compare text goes there and that view is hidden when
        // compareAtPrice is empty. Without one, both prices share this view, separated by a space.
        if (comparePriceTextView != null) {
            comparePriceTextView.setVisible(compareAtPrice.isNotEmpty())
            comparePriceTextView.text = comparePriceSpannable
            comparePriceTextView.setTextColor(
                themeV2Colors.strikeThroughPriceColor(context)
            )

            this.text = priceSpannable
        } else {
            this.text = SpannableStringBuilder()
                .append(priceSpannable)
                .append(" ")
                .append(comparePriceSpannable)
                .also { spannable ->
                    val startIndex = priceSpannable.length.orZero() + 1
                    // The span covers everything from just after the space to the end. For
                    // example, a price of "$35.00" (6 chars) colors from index 7 onward.
                    val endIndex = spannable.length

                    // Only the compare-at portion gets the strike-through color. The sale part
                    // keeps the text color set earlier by formatPricesAndDisplay.
                    spannable.setSpan(
                        ForegroundColorSpan(themeV2Colors.strikeThroughPriceColor(context)),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        }

        // This is set in both layouts, and the original price is read before the discounted one.
        this.contentDescription = this.resources.getString(R.string.common_a11y_original_and_discounted_price, compareAtPrice, newPrice)
    } else {
        this.text = PriceFormatHelper.getPriceSpannable(newPrice)
    }
}

/**
 * The view is shown when either an availability value or a default resource is given. Null or
 * unlisted availability falls back to the default string, or to empty text.
 */
fun TextView.setPickupAvailabilityText(
    pickupAvailability: BelvirexInventoryAvailability?,
    defaultTextRes: Int? = null
) {
    this.setVisible(pickupAvailability != null || defaultTextRes != null)
    this.text = when (pickupAvailability) {
        BelvirexInventoryAvailability.SAME_DAY -> this.resources.getString(R.string.common_pickup_same_day)
        BelvirexInventoryAvailability.TOMORROW -> this.resources.getString(R.string.common_pickup_tomorrow)
        BelvirexInventoryAvailability.THREE_TO_FIVE_DAYS -> this.resources.getString(R.string.common_pickup_3_5)
        BelvirexInventoryAvailability.FIVE_TO_SEVEN_DAYS -> this.resources.getString(R.string.common_pickup_5_7)
        BelvirexInventoryAvailability.SEVEN_TO_TEN_DAYS -> this.resources.getString(R.string.common_pickup_7_10)
        else -> if (defaultTextRes != null) this.resources.getString(defaultTextRes) else ""
    }
}

// Helper function to manage showing the formatted prices
private fun TextView.formatPricesAndDisplay(
    currencyCode: String,
    compareAtPrice: BigDecimal?,
    comparePriceTextView: TextView?,
    compareAtPrefix: String,
    newPrice: BigDecimal?,
    formatCurrency: (BigDecimal, String) -> String = MultiCurrencyRepository::formatCurrency
) {
    // Only non-null amounts are formatted. Callers use the compareAtPrice slot for the plain price
    // whenever no sale is shown.
    val formattedCompareAtPrice = compareAtPrice?.let { formatCurrency(it, currencyCode) }
    val formattedNewPrice = newPrice?.let { formatCurrency(it, currencyCode) }

    // A non-null newPrice selects the sale layout. The sale color is set first, and the two
    // formatted strings then go through safeLet to setComparePrice.
    if (newPrice != null) {
        this.setTextColor(themeV2Colors.salePriceColor(context))
        formattedNewPrice.safeLet(formattedCompareAtPrice) { newPriceText, compareAtPriceText ->
            setComparePrice(newPriceText, compareAtPriceText, compareAtPrefix, comparePriceTextView)
        }
    } else {
        // Without a sale, the compare view is hidden, the regular color is used, and the single
        // formatted value is written. A null amount yields empty text.
        comparePriceTextView?.setVisible(false)
        this.setTextColor(themeV2Colors.priceColor(context))
        this.text = PriceFormatHelper.getPriceSpannable(formattedCompareAtPrice ?: "")
    }
}

/**
 * Joins a pair into "min-max" only on a side whose bounds differ; equal bounds collapse to one
 * value. For example, prices "$10"/"$20" with compare "$30"/"$30" yield "$10-$20" and "$30".
 */
fun setComparePriceRange(
    newMinPrice: String,
    newMaxPrice: String,
    compareAtMinPrice: String,
    compareAtMaxPrice: String,
    updateText: (String, String) -> Unit = TextViewExtensionsSetComparePriceRangeClosure
) {
    // joins min and max into a range wherever they differ
    val isMaxComparePriceTheSame = (compareAtMinPrice == compareAtMaxPrice)
    val isMaxPriceTheSame = (newMinPrice == newMaxPrice)
    var priceText = newMinPrice
    var comparePriceText = compareAtMinPrice

    if (!isMaxPriceTheSame && !isMaxComparePriceTheSame) {
        // there is a range in both
        priceText = "$newMinPrice" + "-" + "$newMaxPrice"
        comparePriceText = "$compareAtMinPrice" + "-" + "$compareAtMaxPrice"
    } else if (!isMaxPriceTheSame && isMaxComparePriceTheSame) {
        // has a range but compare does not
        priceText = "$newMinPrice" + "-" + "$newMaxPrice"
    } else if (isMaxPriceTheSame && !isMaxComparePriceTheSame) {
        // compare has a range but price is the same
        comparePriceText = " $compareAtMinPrice" + "-" + compareAtMaxPrice
    }
    // The texts are handed to updateText, which writes them out. formatPriceRangesAndDisplay
    // supplies a callback bound to its TextView.
    updateText(priceText, comparePriceText)
}

/**
 * Writes both ranges into one view: the price range, a space, then the compare range, with only
 * the compare part styled. For example, "$10-$20" (7 chars) styles from index 8 to the end.
 */
internal fun TextView.setComparePriceRange(newPriceRange: String, compareAtPriceRange: String) {
    val priceRangeText = "$newPriceRange $compareAtPriceRange"
    val startIndex = newPriceRange.length.orZero() + 1
    val spannable = SpannableStringBuilder(priceRangeText)
    val endIndex = priceRangeText.length
    // The strikethrough depends on a PriceFormatHelper setting, while the compare color below is
    // applied either way.
    if (PriceFormatHelper.compareAtPriceStrikethrough) {
        spannable.setSpan(StrikethroughSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    spannable.setSpan(
        ForegroundColorSpan(themeV2Colors.strikeThroughPriceColor(context)),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = spannable
    // Gives screen readers the original range first, then the discounted range.
    this.contentDescription = this.resources.getString(
        R.string.common_a11y_original_and_discounted_price_range,
        compareAtPriceRange,
        newPriceRange
    )
}

/**
 * The variant compare-at price takes precedence over the product one. If both are missing, zero is
 * used, which only beats a negative banner price. For example, compare 40 with banner 30 gives
 * true.
 */
private fun shouldUsePromoBannerDiscount(
    promoBannerPrice: BigDecimal?,
    variantComparedAtPrice: BigDecimal?,
    productComparedAtPrice: BigDecimal?
) =
    promoBannerPrice != null &&
            (variantComparedAtPrice ?: productComparedAtPrice).orZero().isGreaterThan(promoBannerPrice)

/**
 * Requires a variant price and a non-zero compare-at price that passes the shared discount and
 * threshold check.
 */
private fun shouldUseVariantDiscount(
    variantPrice: BigDecimal?,
    variantComparedAtPrice: BigDecimal,
    hideDiscountPercent: Double
) =
    variantPrice != null &&
            variantComparedAtPrice.isNotZero() &&
            shouldUseDiscount(variantComparedAtPrice, variantPrice, hideDiscountPercent)

/**
 * Requires the compare-at price to be strictly above the variant price and the compare-at
 * metafield to be present. No hide threshold applies.
 */
private fun shouldUsePriceCompareAt(variantPrice: BigDecimal?, variantComparedAtPrice: BigDecimal) =
    variantPrice != null && variantComparedAtPrice.isNotZero() &&
            variantComparedAtPrice > variantPrice &&
            MetafieldRepository.priceCompareAtMetafield.isNotNull()

private fun shouldUseProductDiscount(compareAtPrice: BigDecimal?, price: BigDecimal?, hideDiscountPercent: Double) =
    shouldUseDiscount(compareAtPrice, price, hideDiscountPercent)

/**
 * Any chosen variant qualifies here. Because of this, the product-level branches after it run only
 * when no variant price is given.
 */
private fun shouldUseVariantPrice(variantPrice: BigDecimal?) = variantPrice != null

/**
 * The non-null assertions are reached only after the earlier checks showed that compareAtPrice is
 * non-zero and price is not null.
 */
private fun shouldUseDiscount(compareAtPrice: BigDecimal?, price: BigDecimal?, hideDiscountPercent: Double) =
    compareAtPrice.orZero().isZero().not()
            && price != null && compareAtPrice.orZero().isGreaterThan(price)
            && shouldHideDiscount(compareAtPrice!!, price!!, hideDiscountPercent).not()

/**
 * Clamps the percentage to 0-200 and takes that share of fromNumber. For example, 10 percent of 80
 * is 8.
 */
private fun calculatePercentage(percentage: Double, fromNumber: BigDecimal): BigDecimal {
    val percentageMinMax = percentage.coerceIn(0.0, 200.0)
    val proportion: BigDecimal = ((percentageMinMax / 100f).toBigDecimal()).multiply(fromNumber)
    return proportion
}

/**
 * Returns true when there is no real discount or the saving is below the configured share of the
 * compare-at price. For example, compare 100, price 95 and hide 10 gives a saving of 5, which is
 * below 10, so the discount is hidden. With hide 0, any real saving is shown.
 */
fun shouldHideDiscount(compareAtPrice: BigDecimal, price: BigDecimal, hideDiscountPercent: Double): Boolean {
    if (compareAtPrice.isLessThanOrEqualTo(price)) return true
    val discountDifference = compareAtPrice.subtract(price)
    val hideIfDiscountIsLessThan = calculatePercentage(hideDiscountPercent, compareAtPrice)
    return discountDifference.isLessThan(hideIfDiscountIsLessThan)
}

/**
 * A plain range is used only for a product-level view with dynamic settings off and a price range
 * that is not zero at both ends.
 */
private fun shouldUsePriceRange(
    product: Product,
    collectionShopifyMetafieldIsAvailable: Boolean,
    isSpecificVariant: Boolean = false,
    isDynamicProductSettingsEnabled: Boolean = isDynamicProductSettingsEnabled(
        collectionShopifyMetafieldIsAvailable
    )
) = isSpecificVariant.not() &&
        isDynamicProductSettingsEnabled.not() &&
        priceRangeIsNotZeroBound(product)

private fun shouldUsePriceRangeDiscount(
    product: Product,
    collectionShopifyMetafieldIsAvailable: Boolean,
    isSpecificVariant: Boolean = false,
    isDynamicProductSettingsEnabled: Boolean = isDynamicProductSettingsEnabled(
        collectionShopifyMetafieldIsAvailable
    ),
    hideDiscountPercent: Double
): Boolean {
    // Every condition must hold. There is no chosen variant, dynamic settings are off, and the
    // compare range is not zero at both ends. If both ranges collapse to single values, the
    // compare min must exceed the price min. Each price bound must be at or below its compare
    // bound. At least one end must show a saving above the threshold. For example, price 10-20,
    // compare 12-30 and hide 10 percent gives a min saving of 2 against a threshold of 1.2, so the
    // result is true.
    return isSpecificVariant.not() && isDynamicProductSettingsEnabled.not() && compareAtPriceRangeIsNotZeroBound(
        product
    ) && when {
        (priceRangeIsEqual(product) && compareAtPriceRangeIsEqual(product)) ->
            BigDecimal(product.compareAtPriceRange.minVariantPrice.amount) >
                    BigDecimal(product.priceRange.minVariantPrice.amount)

        (priceRangeIsEqual(product) && compareAtPriceRangeIsEqual(product)) -> false
        else -> true
    } && BigDecimal(product.priceRange.minVariantPrice.amount)
        .isLessThanOrEqualTo(BigDecimal(product.compareAtPriceRange.minVariantPrice.amount)) &&
            BigDecimal(product.priceRange.maxVariantPrice.amount)
                .isLessThanOrEqualTo(BigDecimal(product.compareAtPriceRange.maxVariantPrice.amount)) &&
            (
            shouldHideDiscount(
                compareAtPrice = BigDecimal(product.compareAtPriceRange.minVariantPrice.amount),
                price = BigDecimal(product.priceRange.minVariantPrice.amount),
                hideDiscountPercent = hideDiscountPercent
            ) &&
                    shouldHideDiscount(
                        compareAtPrice = BigDecimal(product.compareAtPriceRange.maxVariantPrice.amount),
                        price = BigDecimal(product.priceRange.maxVariantPrice.amount),
                        hideDiscountPercent = hideDiscountPercent
                    )
                    ).not()
}

/**
 * Missing range parts count as zero, so this is false only when both compare bounds are zero or
 * absent.
 */
private fun compareAtPriceRangeIsNotZeroBound(product: Product) =
    (product.compareAtPriceRange?.minVariantPrice?.amount?.let { BigDecimal(it) }.orZero().isZero() &&
            product.compareAtPriceRange?.maxVariantPrice?.amount?.let { BigDecimal(it) }.orZero().isZero())
        .not()

/**
 * Uses the same zero-or-missing rule as the compare range, applied to the price range.
 */
private fun priceRangeIsNotZeroBound(product: Product) =
    (product.priceRange?.minVariantPrice?.amount?.let { BigDecimal(it) }.orZero().isZero() &&
            product.priceRange?.maxVariantPrice?.amount?.let { BigDecimal(it) }.orZero().isZero()).not()

/**
 * Despite the name, this requires both the price range and the compare range to have equal min and
 * max amounts.
 */
private fun compareAtPriceRangeIsEqual(product: Product) =
    product.priceRange.minVariantPrice.amount == product.priceRange.maxVariantPrice.amount &&
            product.compareAtPriceRange.minVariantPrice.amount == product.compareAtPriceRange.maxVariantPrice.amount

private fun priceRangeIsEqual(product: Product) =
    product.priceRange.minVariantPrice.amount == product.priceRange.maxVariantPrice.amount

/**
 * Dynamic settings need either metafield to be configured and the caller to report that the
 * collection metafield is available.
 */
private fun isDynamicProductSettingsEnabled(collectionShopifyMetafieldIsAvailable: Boolean) =
    (MetafieldRepository.imageTagVariantMetafield.isNotNull() ||
            MetafieldRepository.lowestCostVariantMetafield.isNotNull()) &&
            collectionShopifyMetafieldIsAvailable

// Check if the product has a discount tag
private fun shouldUseProductTagDiscount(discountsFromTags: List<BigDecimal>?) =
    discountsFromTags?.isNotEmpty().orFalse()

// default is from the config; regexes that fail to parse are logged and skipped
@Suppress("TooGenericExceptionCaught")
private val discountTagRegex = BelvirexConfiguration.settings?.settingConfig?.pricing?.compareAt?.discountTagRegexes?.mapNotNull { regexString ->
    try {
        // Patterns that fail to compile throw and are dropped. A missing configuration gives an
        // empty list, which disables tag discounts. The list is built once, when the file is first
        // loaded.
        Regex(regexString)
    } catch (e: Exception) {
        LogHelper.logError(LogHelper.getTAG(BelvirexConfiguration), "regex for discount tags failed to parse as regex", e)
        null
    }
} ?: listOf()

// tags whose value fails to parse are logged and skipped
@Suppress("TooGenericExceptionCaught")
fun List<String>.discountsFromTags(regexes: List<Regex> = discountTagRegex): List<BigDecimal> {
    // Values are collected per regex in regex order and then tag order. Duplicates are kept, and
    // callers use only the first value.
    val discountValues = mutableListOf<BigDecimal>()

    // Each regex is tried against every tag, so a tag matching several regexes adds one value per
    // regex.
    regexes.forEach { regex ->
        val discountList = this.mapNotNull { tag ->
            regex
                .find(tag)
                ?.groups
                ?.takeIf { it.size == 2 }
                ?.let { groups ->
                    try {
                        // Only matches with exactly one capture group reach this point, since the
                        // groups list also counts the whole match. A group value that does not
                        // parse as a number is logged and skipped.
                        BigDecimal(groups[1]?.value)
                    } catch (e: Exception) {
                        LogHelper.logError(LogHelper.getTAG(this), "discounts from tags failed to parse", e)
                        null
                    }
                }
        }

        // An empty tag list, or no matches, leaves the result empty.
        discountValues.addAll(discountList)
    }

    return discountValues
}

// Helper function to manage showing the formatted price range for the product
private fun TextView.formatPriceRangesAndDisplay(
    currencyCode: String,
    compareAtMinPrice: BigDecimal,
    compareAtMaxPrice: BigDecimal,
    newMinPrice: BigDecimal?,
    newMaxPrice: BigDecimal?,
    formatCurrency: (BigDecimal, String) -> String = MultiCurrencyRepository::formatCurrency
) {
    // The compare bounds are always formatted, while the sale bounds are formatted only when
    // given.
    val formattedCompareMinPrice = formatCurrency(compareAtMinPrice, currencyCode)
    val formattedCompareMaxPrice = formatCurrency(compareAtMaxPrice, currencyCode)
    val formattedNewMinPrice = newMinPrice?.let { formatCurrency(it, currencyCode) }
    val formattedNewMaxPrice = newMaxPrice?.let { formatCurrency(it, currencyCode) }

    // Any sale bound selects the sale layout. The formatted strings go through safeLet into
    // setComparePriceRange, whose callback writes to this view.
    if (formattedNewMinPrice.isNotNull() || formattedNewMaxPrice.isNotNull()) {
        this.setTextColor(themeV2Colors.salePriceColor(context))
        safeLet(formattedNewMinPrice, formattedNewMaxPrice, formattedCompareMinPrice, formattedCompareMaxPrice) { newMinPriceText, newMaxPriceText, compareMinPriceText, compareMaxPriceText ->
            setComparePriceRange(
                newMinPrice = newMinPriceText,
                newMaxPrice = newMaxPriceText,
                compareAtMinPrice = compareMinPriceText,
                compareAtMaxPrice = compareMaxPriceText,
                updateText = TextViewExtensionsFormatPriceRangesAndDisplayClosure2x1(this)
            )
        }
    } else {
        // On the path without a sale, the compare pair holds the plain price range. Differing
        // bounds show "min-max" in the sale color, and equal bounds show one price in the regular
        // color.
        if (compareAtMinPrice != compareAtMaxPrice) {
            this.setTextColor(themeV2Colors.salePriceColor(context))
            this.text = "$formattedCompareMinPrice" + "-" + "$formattedCompareMaxPrice"
        } else {
            this.setTextColor(themeV2Colors.priceColor(context))
            this.text = "$formattedCompareMinPrice"
        }
    }
}
