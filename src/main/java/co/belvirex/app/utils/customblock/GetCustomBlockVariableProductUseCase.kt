/*
 * Converts a Shopify Storefront product, an optional selected variant id and an optional
 * collection into the plain CustomBlockVariable objects that Custom Block variable substitution
 * reads. The invoke operator drives the work: it maps options and product metafields, fetches
 * selling plan allocations for every variant in one repository call, then builds each variant with
 * buildVariants. The fetched map goes only to buildVariants, which looks up each variant's
 * allocations in it. The private extension functions below convert collections, selling plans and
 * price adjustments, and the public SellingPlanAllocation extension ties those converters
 * together.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.extensions.shopify.compareAtPrice
import co.belvirex.app.utils.extensions.shopify.currencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.extensions.shopify.imageUrl
import co.belvirex.app.utils.extensions.shopify.imagesUrls
import co.belvirex.app.utils.extensions.shopify.price
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.sellingplan.SellingPlanRepository
import co.belvirex.app.utils.repositories.sellingplan.SellingPlanRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableMetafield
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableProduct
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableProductOption
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableProductVariant
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSelectedOption
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSelectedVariant
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.numbers.zeroIsNull
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCollection
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlan
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanAdjustments
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanAllocationPriceAdjustment
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanAllocations
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanOptions
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanPriceAdjustmentValue

import com.shopify.buy3.Storefront

import java.math.BigDecimal

/**
 *  Builds and returns a [CustomBlockVariableProduct] with the necessary parameters filled
 *  for substituting variables in Custom Blocks.
 */
class GetCustomBlockVariableProductUseCase(
    private val metafieldRepository: MetafieldRepositoryInterface = MetafieldRepository,
    private val sellingPlanRepository: SellingPlanRepositoryInterface = SellingPlanRepository(),
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper
) {
    /**
     * Suspends only because of the selling plan fetch; everything else is a synchronous mapping of
     * fields already loaded on the product.
     */
    suspend operator fun invoke(
        product: Storefront.Product?,
        selectedVariantRawId: String?,
        collection: BelvirexCollection?
    ): CustomBlockVariableProduct? {

        // A missing product gives no result at all rather than an empty placeholder, so callers
        // must handle null.
        product ?: return null

        val options = product.options.map { option ->
            CustomBlockVariableProductOption(
                name = option.name,
                values = option.values
            )
        }

        // Only metafields configured in the repository are read, each through its alias on the
        // product; entries whose value is null are dropped, so a configured metafield the product
        // lacks leaves no empty entry.
        val productMetafields: List<CustomBlockVariableMetafield> =
            metafieldRepository.customBlockProductMetafields.map { metafield ->
                CustomBlockVariableMetafield(
                    key = metafield.key,
                    namespace = metafield.namespace,
                    value = product.getAliasedMetafield(metafield.alias)?.value,
                )
            }.filter { it.value.isNotNull() }

        // Keys of this map are compared against variant.id.toString() in buildVariants, so a
        // variant whose id string has no key ends up with null allocations.
        val sellingPlans: Map<String, List<Storefront.SellingPlanAllocation>>? =
            with(product) {
                // with(product) makes product the receiver for variantsRawIds; the raw ids are
                // turned back into full variant ids before the fetch.
                sellingPlanRepository.fetch(
                    variantIds = variantsRawIds(rawIdHelper).map { variantId ->
                        rawIdHelper.toVariantId(variantId)
                    }
                )
            }

        // Product-level prices come from the product extensions, while each variant uses its
        // currency-aware price properties; a missing variants list becomes an empty list rather
        // than null.
        return CustomBlockVariableProduct(
            id = rawIdHelper.rawId(product),
            availableForSale = product.availableForSale,
            compareAtPrice = product.compareAtPrice?.zeroIsNull(),
            descriptionHtml = product.descriptionHtml,
            handle = product.handle,
            images = product.imagesUrls,
            options = options,
            price = product.price,
            tags = product.tags,
            title = product.title,
            onlineStoreUrl = product.onlineStoreUrl,
            vendor = product.vendor,
            customMeta = productMetafields,
            variants = product.variantsObjects?.map { variant ->
                buildVariants(
                    variant = variant,
                    variantIdsToSellingPlans = sellingPlans
                )
            } ?: emptyList(),
            selectedVariant = CustomBlockVariableSelectedVariant(
                id = selectedVariantRawId,
            ),
            collection = collection.toCustomBlockVariable()
        )
    }

    /**
     * Builds one variant; the default null map means no selling plan allocations are attached.
     */
    private fun buildVariants(
        variant: Storefront.ProductVariant,
        variantIdsToSellingPlans: Map<String, List<Storefront.SellingPlanAllocation>>? = null
    ): CustomBlockVariableProductVariant {

        // Variant metafields are nested by namespace then key, for example two found values in
        // namespace "custom" with keys "a" and "b" give {"custom": {"a": v1, "b": v2}}. Duplicate
        // keys within one namespace keep the last value, because associate overwrites. Null values
        // are filtered out first, so orEmpty only satisfies the non-null String type.
        val variantMetafields: Map<String, Map<String, String>> =
            metafieldRepository.customBlockProductVariantMetafields
                .map { metafield ->
                    CustomBlockVariableMetafield(
                        key = metafield.key,
                        namespace = metafield.namespace,
                        value = variant.getAliasedMetafield(metafield.alias)?.value,
                    )
                }
                .filter { it.value.isNotNull() }
                .groupBy { it.namespace }
                .mapValues { (_, metafields) ->
                    metafields.associate { it.key to it.value.orEmpty() }
                }

        // selectedOptions defaults to an empty list when absent, but sellingPlanAllocations stays
        // null when there is no map or no entry, so templates see the two cases differently.
        return CustomBlockVariableProductVariant(
            id = RawIdHelper.rawId(variant),
            title = variant.title,
            image = variant.imageUrl,
            availableForSale = variant.availableForSale,
            price = variant.currencyPrice,
            compareAtPrice = variant.currencyCompareAtPrice.zeroIsNull(),
            sku = variant.sku,
            selectedOptions = variant.selectedOptions?.map { option ->
                CustomBlockVariableSelectedOption(
                    name = option.name,
                    value = option.value
                )
            } ?: emptyList(),
            sellingPlanAllocations = variantIdsToSellingPlans?.get(variant.id.toString())
                ?.map { sellingPlan ->
                    sellingPlan.toCustomBlockVariable()
                },
            customMeta = variantMetafields,
        )
    }
}

/**
 * A null collection maps to null, so the product's collection field is absent instead of an empty
 * object.
 */
private fun BelvirexCollection?.toCustomBlockVariable(): CustomBlockVariableCollection? {
    return if (this != null) {
        val id = id
        val title = title
        val handle = handle
        // Collection metafields are copied as they are, with no null filtering, unlike the product
        // and variant metafields above.
        val metafields = customBlockMetafields.map {
            CustomBlockVariableMetafield(it.key, it.namespace, it.value)
        }
        CustomBlockVariableCollection(id, title, handle, metafields)
    } else null
}

/**
 * Every price adjustment and option is converted in order; options are passed to the constructor
 * as value then name.
 */
private fun Storefront.SellingPlan.toCustomBlockVariable(): CustomBlockVariableSellingPlan {
    return CustomBlockVariableSellingPlan(
        id = RawIdHelper.rawId(this),
        name = name,
        description = description,
        recurringDeliveries = recurringDeliveries,
        sellingPlanPriceAdjustments = priceAdjustments.map { it.toCustomBlockVariable() },
        sellingPlanOptions = options.map { CustomBlockVariableSellingPlanOptions(it.value, it.name) }
    )
}

/**
 * Each money amount is converted to BigDecimal; only unitPrice may be missing, and then it stays
 * null.
 */
private fun Storefront.SellingPlanAllocationPriceAdjustment.toCustomBlockVariable(): CustomBlockVariableSellingPlanAllocationPriceAdjustment {
    return CustomBlockVariableSellingPlanAllocationPriceAdjustment(
        price = BigDecimal(price.amount),
        unitPrice = unitPrice?.amount?.let { BigDecimal(it) },
        compareAtPrice = BigDecimal(compareAtPrice.amount),
        perDeliveryPrice = BigDecimal(perDeliveryPrice.amount)
    )
}

/**
 * orderCount is passed through unchanged and paired with the converted adjustment value.
 */
private fun Storefront.SellingPlanPriceAdjustment.toCustomBlockVariable(): CustomBlockVariableSellingPlanAdjustments {
    return CustomBlockVariableSellingPlanAdjustments(orderCount, adjustmentValue.toCustomBlockVariable())
}

/**
 * The value is told apart by its concrete Storefront type and tagged with a type string that
 * templates can branch on.
 */
private fun Storefront.SellingPlanPriceAdjustmentValue.toCustomBlockVariable(): CustomBlockVariableSellingPlanPriceAdjustmentValue {
    return when (this) {
        is Storefront.SellingPlanFixedAmountPriceAdjustment -> {
            // A fixed amount takes its amount and currency from adjustmentAmount.
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal(adjustmentAmount.amount),
                currencyCode = adjustmentAmount.currencyCode.name,
                type = "FIXEDAMOUNT"
            )
        }

        is Storefront.SellingPlanFixedPriceAdjustment -> {
            // A fixed price uses the plan's price and its currency in place of an adjustment
            // amount.
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal(price.amount),
                currencyCode = price.currencyCode.name,
                type = "FIXEDPRICE"
            )
        }

        is Storefront.SellingPlanPercentagePriceAdjustment -> {
            // A percentage has no currency, so currencyCode is null and amount holds the
            // percentage itself.
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal(adjustmentPercentage),
                currencyCode = null,
                type = "PERCENTAGE"
            )
        }

        else -> {
            // Any other subtype still produces a value, amount zero and type "UNKNOWN", so one
            // unrecognised adjustment does not stop the whole product from being built.
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal.ZERO,
                currencyCode = null,
                type = "UNKNOWN"
            )
        }
    }
}

/**
 * The only public converter here; it combines the plan conversion with the per-allocation price
 * adjustments and is applied to each allocation found for a variant in buildVariants.
 */
fun Storefront.SellingPlanAllocation.toCustomBlockVariable(): CustomBlockVariableSellingPlanAllocations {
    return CustomBlockVariableSellingPlanAllocations(
        sellingPlan = sellingPlan.toCustomBlockVariable(),
        sellingPlanAllocationPriceAdjustments = priceAdjustments.map { it.toCustomBlockVariable() }
    )
}
