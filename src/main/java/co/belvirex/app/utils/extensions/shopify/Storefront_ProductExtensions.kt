/*
 * Derives variant lists, prices, images, titles, videos and subscription and analytics models from
 * a Shopify Storefront product. Most variant helpers build on variantsObjects, which unwraps
 * variant edges and sorts them by currencyPrice, so a "first" variant is the lowest-priced one.
 * The available-variant helpers filter that sorted list, and the image helpers build on
 * imagesObjects, which drops images by alt text. Several results depend on global state read at
 * call time: theme options in BelvirexConfiguration, the custom title metafield in
 * MetafieldRepository and the store flags in ShopifyStoreRepository.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.models.subscriptions.ShopifySellingPlan
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.usecases.GetDynamicProductSettingsVariantUseCase
import co.belvirex.app.utils.usecases.GetFlashSaleFromMetafieldUseCase
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexSelectedOption
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.pokos.FlashSaleData
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.containsAny
import co.belvirex.utilities.extensions.kotlin.strings.equalsToAny

import com.shopify.buy3.Storefront

import java.math.BigDecimal

/**
 * Keeps the edge order of the response instead of sorting by price, and gives an empty list when
 * the product has no variant edges.
 */
val Storefront.Product.availableVariantsNotSorted: List<Storefront.ProductVariant>
    get() {
        return variants?.edges?.map { it.node }
            ?.filter { it.isAvailableForSale() } ?: listOf()
    }

/**
 * Sorts ascending by currencyPrice, so firstOrNull on this list yields the cheapest variant. The
 * result is null, not empty, when variants are absent.
 */
val Storefront.Product.variantsObjects: List<Storefront.ProductVariant>?
    get() {
        return variants?.edges?.map { it.node }?.sortedBy { it.currencyPrice }
    }

/**
 * Keeps the price order of variantsObjects and gives an empty list when there are no variants.
 */
val Storefront.Product.availableVariants: List<Storefront.ProductVariant>
    get() {
        return variantsObjects?.filter { it.isAvailableForSale() } ?: listOf()
    }

/**
 * Titles are listed in price order and include unavailable variants.
 */
val Storefront.Product.variantsList: List<String>
    get() {
        return variantsObjects?.map { it.title } ?: listOf()
    }

val Storefront.Product.price: BigDecimal?
    get() {
        // Reads the price of the cheapest variant, the first one after sorting.
        return variantsObjects?.firstOrNull().currencyPrice
    }

val Storefront.Product.compareAtPrice: BigDecimal?
    get() {
        // Takes the compare-at price from the same cheapest variant, which need not be the highest
        // compare-at price among the variants.
        return variantsObjects?.firstOrNull().currencyCompareAtPrice
    }

// Products tagged as forced sold out are unavailable in the Culture Kings store
fun Storefront.Product.isAvailableForSale(): Boolean {
    // The tag check runs only for the Culture Kings store and needs an exact, case-sensitive tag
    // match.
    if (ShopifyStoreRepository.isCultureKings && tags.any { it == "marketing:force-sold-out" }) {
        return false
    }
    // The non-null assertion throws when availableForSale is null in the response.
    return availableForSale!!
}

val Storefront.Product.imagesObjects: List<Storefront.Image>
    get() {
        val imageNodes = images.edges.map { it.node }
        // A missing theme option gives an empty exclusion list, so every image is kept.
        val excludedImageAltText = BelvirexConfiguration.themeOptions?.excludedImageAltText ?: listOf()
        return imageNodes.filter {
            // An image is dropped when its alt text contains any excluded entry, ignoring case.
            it.altText.containsAny(
                excludedImageAltText.toTypedArray(),
                ignoreCase = true
            ).not()
        }
    }

/**
 * Joins the configured domainUrl and the handle. toProductAnalyticsModel passes this value on as
 * productUrl.
 */
val Storefront.Product.shopUrl: String
    get() = "${BelvirexConfiguration.shop?.domainUrl}/products/$handle"

val Storefront.Product.image: String?
    get() {
        // Takes the first image left after the alt-text exclusion, not necessarily the first image
        // in the response.
        return imagesObjects.firstOrNull()?.url
    }

val Storefront.Product.imagesUrls: List<String>
    get() {
        return imagesObjects.map { it.url }
    }

fun Storefront.Product.variantsRawIds(rawIdHelper: RawIdHelperInterface): List<String> {
    // The IDs follow price order, not response order.
    return variantsObjects?.map { rawIdHelper.rawId(it) } ?: listOf()
}

fun Storefront.Product.imageWithSize(size: Int): String? = imagesObjects.firstOrNull()?.urlWithSize(size)

val Storefront.Product.firstVariant: Storefront.ProductVariant?
    get() {
        return variantsObjects?.firstOrNull()
    }

fun Storefront.Product.variantFromMatchingSelectedOptions(selectedOptions: List<BelvirexSelectedOption>): Storefront.ProductVariant? {
    // Returns the cheapest variant whose options include every selected option, whether it is
    // available or not.
    return variantsObjects?.find {
        verifyVariantMatchesSelectedOptions(it, selectedOptions)
    }
}

fun Storefront.Product.hasAvailableVariantFromMatchingSelectedOptions(selectedOptions: List<BelvirexSelectedOption>): Boolean {
    // Unlike variantFromMatchingSelectedOptions, this considers only variants that are available
    // for sale.
    return availableVariants.any {
        verifyVariantMatchesSelectedOptions(it, selectedOptions)
    }
}

val Storefront.Product.sellingPlanObjects: List<Storefront.SellingPlan>?
    get() {
        // Flattens the plans of every selling plan group into one list. Groups or plans with no
        // nodes add nothing, and the result is null only when there are no group edges.
        return sellingPlanGroups?.edges?.let { groups ->
            groups.flatMap { it.node?.sellingPlans?.edges ?: listOf() }.mapNotNull { it.node }
        }
    }

val Storefront.SellingPlan.priceAdjustmentValue: Storefront.SellingPlanPriceAdjustmentValue?
    get() {
        // Only the first price adjustment of a plan is considered.
        return priceAdjustments.firstOrNull()?.adjustmentValue
    }

fun verifyVariantMatchesSelectedOptions(variant: Storefront.ProductVariant, selectedOptions: List<BelvirexSelectedOption>): Boolean {
    // Counts the selected options found among the variant's options and requires that count to
    // equal the selection size. An empty selection therefore matches any variant (0 == 0), and
    // variant options outside the selection are ignored.
    return selectedOptions.count { selectedOption ->
        variant.getAvailableSelectedOptions().any { productVariantOption ->
            productVariantOption.name == selectedOption.name &&
                    productVariantOption.value == selectedOption.value
        }
    } == selectedOptions.count()
}

fun List<Storefront.Product>.asProductWithVariantList(collection: BelvirexCollection? = null): List<ProductWithVariant> {
    // A single use case instance serves every product in the list.
    val getDynamicProductSettingsVariant = GetDynamicProductSettingsVariantUseCase()

    return map { product ->
        val selectedVariant = product.variantsObjects?.firstOrNull()
        // Without a collection, the use case receives a null metafield and false for the
        // lowest-cost flag.
        var renderingVariant = getDynamicProductSettingsVariant(
            product,
            collection?.imageTagVariantMetafield,
            collection?.lowestCostVariantMetafield.orFalse()
        )

        // The dynamic-settings flag is true only when the use case supplied the variant.
        ProductWithVariant(
            product,
            variant = renderingVariant ?: selectedVariant,
            isDynamicProductSettingsVariant = renderingVariant.isNotNull()
        )
    }
}

fun Storefront.Product.getProductNameWithVendor(isVendorEnabled: Boolean): String {
    var productName = getFormattedTitle()
    if (isVendorEnabled) {
        // For example, vendor "Champion" and formatted title "Hoodie" give "Champion - Hoodie".
        // The title part may already contain a newline from splitOn.
        productName = "$vendor - $productName"
    }

    return productName
}

fun Storefront.Product.getFormattedTitle(): String {

    var formattedTitle: String
    val customTitleMetafieldAlias = MetafieldRepository.customProductTitleMetafield?.alias
    var customTitleMetafield: Storefront.Metafield? = null
    // The custom title metafield is looked up only when the repository has an alias configured.
    if (customTitleMetafieldAlias != null) {
        customTitleMetafield = getAliasedMetafield(customTitleMetafieldAlias)
    }

    // The metafield value replaces the title only when the theme sets customProductTitle and the
    // product carries the aliased metafield. In every other case the product title goes through
    // the filter and split steps.
    if (BelvirexConfiguration.themeOptions?.customProductTitle == null || customTitleMetafield == null){
        formattedTitle = title

        val productNameFormat = BelvirexConfiguration.themeOptions?.productNameFormat
        val filterList = productNameFormat?.filterText ?: emptyList()
        if (filterList.isNotEmpty()) {
            // The lookbehind keeps everything after the earliest filter match. For example, filter
            // "Champion" turns "Champion Hoodie" into " Hoodie", which is then trimmed to
            // "Hoodie". When nothing matches, the title is unchanged.
            val regex =
                Regex(
                    "(?<=(${filterList.joinToString(
                        "|",
                        transform = StorefrontProductExtensionsGetFormattedTitleClosure
                    )})).*", RegexOption.IGNORE_CASE
                )

            regex.find(formattedTitle)?.let {
                formattedTitle = it.value.trim()
            }
        }

        // Split after a delimiter and display multi-lines. I.e. Champion  - Hoodie > Champion \n Hoodie
        val splitOn = productNameFormat?.splitOn
        // splitOn is inserted into a regex as a pattern, not as literal text. Only its first
        // occurrence, with surrounding whitespace, becomes a newline.
        if (splitOn.isNullOrBlank().not()) {
            formattedTitle =
                "\\s*${splitOn}\\s*".toRegex().replaceFirst(formattedTitle, "\n").trim()
        }
    } else {
        // The non-null assertion throws when the metafield is present but has a null value.
        formattedTitle = customTitleMetafield.value!!
    }
    return formattedTitle
}

/**
 * Reads the response field keyed by "metafield__" plus the alias. The safe cast yields null when
 * that field is missing or is not a Metafield.
 */
fun Storefront.Product.getAliasedMetafield(alias: String) = get("metafield__$alias") as? Storefront.Metafield

/**
 * Always prefixes https, so domain must be a bare host with no scheme.
 */
fun Storefront.Product.itemUrl(domain: String) = "https://$domain/products/$handle"

/**
 * The price fields come from the cheapest variant and the image from the first non-excluded image.
 */
fun Storefront.Product.toProductAnalyticsModel() = ProductAnalyticsModel(
    productId = RawIdHelper.rawId(this),
    name = title,
    category = productType,
    price = price,
    compareAtPrice = compareAtPrice,
    handle = handle,
    productTags = tags,
    image = image,
    productUrl = shopUrl,
)

fun Storefront.Product.toSubscriptionProduct(): SubscriptionProduct {
    // requiresSellingPlan decides between subscription-only and subscription-or-one-time purchase.
    return ShopifySubscriptionProduct(
        id = RawIdHelper.rawId(this),
        purchaseOption = if (requiresSellingPlan) RechargePurchaseOption.SUBSCRIPTION_ONLY else RechargePurchaseOption.SUBSCRIPTION_AND_ONE_TIME,
        image = RechargeImage(image),
        shopifySellingPlans = sellingPlanObjects?.mapNotNull {
            val priceAdjustmentValue =
                it.priceAdjustmentValue

            // Plans with no adjustment, or an adjustment of another kind, are dropped. toInt
            // truncates the percentage, so 12.9 becomes 12.
            return@mapNotNull when (priceAdjustmentValue) {
                is Storefront.SellingPlanPercentagePriceAdjustment -> ShopifySellingPlan.SellingPlanPercentage(
                    sellingPlanId = it.id.toString(),
                    name = it.name,
                    subscriptionDiscountType = SubscriptionDiscountType.PERCENTAGE,
                    discountPercentage = priceAdjustmentValue.adjustmentPercentage.toInt()
                )

                is Storefront.SellingPlanFixedAmountPriceAdjustment -> ShopifySellingPlan.SellingPlanFixedAmountOff(
                    sellingPlanId = it.id.toString(),
                    name = it.name,
                    subscriptionDiscountType = SubscriptionDiscountType.FIXED_AMOUNT_OFF,
                    discountAmountOff = priceAdjustmentValue.adjustmentAmount.getAmountAsDecimal()
                        .orZero()
                )

                is Storefront.SellingPlanFixedPriceAdjustment -> ShopifySellingPlan.SellingPlanFixedPrice(
                    sellingPlanId = it.id.toString(),
                    name = it.name,
                    subscriptionDiscountType = SubscriptionDiscountType.FIXED_PRICE,
                    discountFixedPrice = priceAdjustmentValue.price.getAmountAsDecimal()
                        .orZero()
                )

                else -> null
            }
        }
    )
}

fun Storefront.Product.getFirstAvailableVariantBySelectedOption(optionName: String, optionValue: String): Storefront.ProductVariant? {
    // Compares the variant's selectedOptions exactly, with case-sensitive name and value, in price
    // order.
    return availableVariants.firstOrNull { variant ->
        variant.selectedOptions.any { it.name == optionName && it.value == optionValue }
    }
}

fun Storefront.Product.getFirstAvailableVariant(): Storefront.ProductVariant? {
    return availableVariants.firstOrNull()
}

fun Storefront.Product.getPlusSizeVariants(): List<Storefront.ProductVariant> {
    // Includes unavailable plus-size variants, in price order.
    return variantsObjects?.filter { it.isPlusSize() } ?: emptyList()
}

fun Storefront.Product.getAvailablePlusSizeVariants(): List<Storefront.ProductVariant> {
    return availableVariants.filter { it.isPlusSize() }
}

fun Storefront.Product.getFirstAvailablePlusSizeVariant(): Storefront.ProductVariant? {
    return getAvailablePlusSizeVariants().firstOrNull()
}

fun Storefront.Product.getFirstPlusSizeVariant(): Storefront.ProductVariant? {
    return getPlusSizeVariants().firstOrNull()
}

fun Storefront.Product.hasPlusSizeVariant() = getPlusSizeVariants().isNotEmpty()

fun Storefront.Product.getAvailableVariant(variantId: String?, attemptToFilterPlusSize: Boolean = false, fallbackToFirstAvailable: Boolean = false): Storefront.ProductVariant? {
    // Looks the ID up among available variants first. If fallback is allowed, the first available
    // variant stands in, and with no candidate the result is null.
    val availableVariants = this.availableVariants
    val variantToReturn = availableVariants.getFirstById(variantId, fallbackToFirstAvailable)
        ?: (if (fallbackToFirstAvailable) getFirstAvailableVariant() else null)
        ?: return null

    // Plus-size filtering applies only when it is requested and the store is Fashion Nova
    // production.
    if (!attemptToFilterPlusSize || ShopifyStoreRepository.isFashionNovaProd.not()) {
        return variantToReturn
    } else {
        val availablePlusSizeVariants = getAvailablePlusSizeVariants()
        val plusSizeVariant = availablePlusSizeVariants.getFirstById(variantId, fallbackToFirstAvailable)
        // When no plus-size variant matches, the fallback flag decides the result. With fallback
        // the general match is returned, and without it the result is null even though a non-plus
        // match exists.
        return if (plusSizeVariant != null || !fallbackToFirstAvailable) {
            plusSizeVariant
        } else {
            variantToReturn
        }
    }
}

fun Storefront.Product.getPlusSizeImagesUrls(imageSize: Int? = null): List<String> {
    // Images that yield no plus-size URL are left out.
    return imagesObjects.mapNotNull { it.getPlusSizeImageUrl(imageSize) }
}

fun Storefront.Product.getFirstPlusSizeImageUrl(imageSize: Int? = null): String? {
    return getPlusSizeImagesUrls(imageSize).firstOrNull()
}

// URLs of the images whose alt text matches, if at least two images match
fun Storefront.Product.getDynamicProductSettingsGalleryFilterImagesUrls(altText: String?): List<String> {
    val filteredImages = getDynamicProductSettingsGalleryFilterImages(altText)
    return filteredImages.map { it.imageUrl() }
}

fun Storefront.Product.getDynamicProductSettingsGalleryFilterImages(altText: String?): List<Storefront.Image> {
    // Uses exact, case-sensitive equality, so a null altText selects images that have no alt text.
    // With fewer than two matches the result is empty, so a single image never forms a filtered
    // gallery.
    val filteredImages = imagesObjects.filter { it.altText == altText }
    return if (filteredImages.size < 2) return listOf() else filteredImages
}

fun Storefront.Product.getImageUrl(variant: Storefront.ProductVariant?, filterPlusSizeImages: Boolean, imageSize: Int = 400): String? {
    val selectedImageUrl = variant?.image?.urlWithSize(imageSize)
    val productFirstImage = imageWithSize(imageSize)
    val firstPlusSizeImageUrl = getFirstPlusSizeImageUrl(imageSize)

    return when {
        // The plus-size path needs the filter flag, the Fashion Nova production store, and a
        // variant that is plus-size or null, since orTrue treats a missing variant as plus-size.
        // That path prefers a non-blank plus-size image, then the variant image, then the first
        // product image.
        filterPlusSizeImages && ShopifyStoreRepository.isFashionNovaProd && variant?.isPlusSize().orTrue() ->
            firstPlusSizeImageUrl.takeIf { !it.isNullOrBlank() } ?: selectedImageUrl ?: productFirstImage

        else ->
            selectedImageUrl ?: productFirstImage
    }
}

fun Storefront.Product.hasOnlyOneVariant(): Boolean {
    // A single variant, or a first variant carrying a default title, counts as one variant
    return variantsList.size == 1 || variantsList.firstOrNull()?.containsAny(arrayOf("Default Title", "Default")).orFalse()
}

/**
 * Picks the first mp4 or mov video source of the product, preferring a 720x720 one.
 */
fun Storefront.Product.getProductVideoSource(): Storefront.VideoSource? {
    val allowedMimeTypes = listOf("video/mp4", "video/mov").toTypedArray()
    // The first video with at least one allowed source wins. The 720x720 preference applies only
    // within that video, and videos with no allowed source are skipped.
    return media.edges.mapNotNull { edge ->
        val media = edge.node as? Storefront.Video ?: return@mapNotNull null
        media.sources?.filter { it.mimeType.equalsToAny(arrayOf<String?>(*allowedMimeTypes), ignoreCase = true) }
            ?.let { sources ->
                sources.firstOrNull { it.width == 720 && it.height == 720 } ?: sources.firstOrNull()
            }
    }.firstOrNull()
}

fun Storefront.Product.getProductExternalVideoSource(): Storefront.ExternalVideo? {
    // Returns the first external video in media order and ignores the other media types.
    return media.edges.mapNotNull { edge ->
        edge.node as? Storefront.ExternalVideo
    }.firstOrNull()
}

// Returns a list of collection handles associated with the product.
fun Storefront.Product.getCollectionHandles(): List<String> {
    // Edges or nodes without a handle are skipped.
    return collections?.edges?.mapNotNull { it?.node?.handle } ?: emptyList()
}

val Storefront.Product.flashSaleData: FlashSaleData?
    get() {
        // A new use case instance is created on each read of this property.
        return GetFlashSaleFromMetafieldUseCase().invoke(this)
    }
