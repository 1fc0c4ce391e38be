/*
 * Connects the cart and the promo banners to an external promo engine. getPromoConfig picks the
 * first configured banner that matches the given collection handles and resolves its colors, with
 * fallbacks. onCartProductsChange only runs when the feature flag allows it. It turns the cart
 * into a map with prices scaled by 100, then sends that map, the app id and the raw promo
 * definitions to the integration URL. It then parses the returned line items, looks up their
 * Shopify variants by id and rebuilds the cart items. Settings, app id and integration are getters
 * that are re-read on every access, so nothing here is cached between calls.
 */
package co.belvirex.app.utils.dataSources.promoengine

import co.belvirex.app.R
import co.belvirex.app.models.DeserializedCartItemRepresentation
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.promobanner.PromoBannerPosition
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.promoengine.PromoEngineIntegration
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.currencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.price
import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.sealeds.CartUpdateOperation
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront
import kotlin.math.min

/**
 * Promo engine data source.
 *
 */
class YMPromoEngineDataSource(

    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val checkoutRepository: CheckoutRepository = CheckoutRepository,
    private val shopifyVariantsDataSource: VariantsDataSourceInterface = ShopifyVariantsDataSource,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository

): PromoEngineDataSourceInterface {

    /**
     * Re-read from preferences each time and may be null; onCartProductsChange stops with null
     * when it is.
     */
    private val appId get() = preferencesHelper.getAppId()

    private val promoBanners get() = BelvirexConfiguration.settings?.settingConfig?.promoBanners

    private val promoBannersRaw get() = BelvirexConfiguration.settings?.settingConfig?.promoBannersRaw

    /**
     * Takes the first enabled PromoEngineIntegration in settings order; when there is none,
     * onCartProductsChange returns null before calling the engine.
     */
    private val integration get() = IntegrationHelper.getIntegrationsFromSettings()
        .filterIsInstance<PromoEngineIntegration>().firstOrNull { it.enabled }

    companion object {
        private const val fallbackBackgroundColor = "#000000"
        private const val fallbackTextColor = "#ffffff"
        /**
         * Used both when sending line properties and when reading them back; the value is a
         * comma-joined list of collection handles.
         */
        private const val YM_COLLECTION_IDS_CUSTOM_ATTRIBUTE = "_collection_ids"
        /**
         * Public keys under which the engine's discount string and discounted price are kept in
         * the rebuilt cart item's custom attributes.
         */
        const val YM_DISCOUNTS_CUSTOM_ATTRIBUTE: String = "_discounts"
        const val YM_DISCOUNTED_PRICE_CUSTOM_ATTRIBUTE: String = "_discounted_price"
    }

    override val createCheckoutOnCartModified: Boolean = true

    override val queryCollectionsWithProducts: Boolean = true

    /**
     * Converts decimal prices to integer minor units, e.g. 12.34 becomes 1234.
     */
    private val priceMultiplier = 100

    /**
     * Returns the first banner, in list order, whose include handle is among collectionHandles and
     * whose exclude handle is not. A banner with no exclude passes that test, because
     * contains(null) is false. A banner with no include never matches. For example, handles
     * ["sale"] match a banner with include "sale" and exclude "outlet".
     */
    override fun getPromoConfig(collectionHandles: List<String>): PromoBannerConfig? {
        promoBanners?.find { promoBanner ->
            // Should exclude this collection
            !collectionHandles.contains(promoBanner.exclude?.collectionIncludes)
                    // Find into which collection the promo banner belongs to
                    && collectionHandles.contains(promoBanner.include?.collectionIncludes)
        }?.run {
            // A blank or null background becomes "#000000" before parsing; if the parse still
            // yields null, the black color resource is used.
            val background = getBackgroundOrFallbackColor(colors?.background) ?: ResourceRepository.getColorInt(R.color.black)
            // Falls back to white when the text color cannot be parsed or equals the background,
            // so the text never blends into the banner.
            val text = getTextOrFallbackColor(colors?.text)
                .let { text -> if (text == null || text == background) ResourceRepository.getColorInt(R.color.white) else text }

            return PromoBannerConfig(
                text = message,
                textColorInt = text,
                backgroundColorInt = background,
                promoType = promoType,
                discountType = discount?.discountType,
                discountAmount = discount?.discount,
                position = PromoBannerPosition.IMAGE_OVERLAY
            )
        }

        // Reached when promoBanners is null or no banner matched.
        return null
    }

    /**
     * Returns null when the flag is off, or when the promos, app id or URL are missing, or when
     * either remote call throws. Otherwise it returns Success with the items rebuilt from the
     * engine's reply.
     */
    override suspend fun onCartProductsChange(newCartItems: List<CartItem>): CartUpdateOperation? {

        // Disable feature if feature flag is false
        if (!featureFlagRepository.shouldUpdateCartFromPromoEngine()) return null

        // Generate promos and subtotal
        val promos = promoBannersRaw ?: return null
        // Read once into a local so the value sent cannot change between the null check and its
        // use.
        val appId = appId ?: return null
        // A missing paymentDue is sent as a subtotal of 0.
        val subtotal = checkoutRepository.paymentDue ?: 0.0
        // Counts units, not lines: items with counts 2 and 3 give 5.
        val itemsCount = newCartItems.fold(0) { acc, item -> acc + item.count }

        val params = mapOf(
            "appId" to appId,
            "cart" to formatCartDiscountJson(newCartItems, subtotal, itemsCount),
            "promos" to promos
        )

        // Call promo engine
        val url = integration?.getFieldAsString("url") ?: return null
        // A reply that is not a Map throws ClassCastException inside this try, so it ends in null
        // just like a failed call.
        val cartItemsFromCloudFunctionJson = try {
            ParseHelper.callFunctionInBackground(url, params) as Map<String, Any?>
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // Deserialize cart items from json response
        val deserializedCartItems = deserializeCartItemsFromPromoBannerJSON(cartItemsFromCloudFunctionJson)

        // Get the shopify variants by id
        val rawVariantIdList = deserializedCartItems.map { it.rawVariantId }.map { rawIdHelper.toVariantId(it) }
        // Variant ids are in the same order as the deserialized items;
        // cartItemsFromDeserializedItems relies on that order when it pairs them.
        val shopifyVariants = try {
            shopifyVariantsDataSource.findVariantsById(rawVariantIdList, null)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // Convert shopify variants to cart items
        val updatedCartItems = cartItemsFromDeserializedItems(deserializedCartItems, shopifyVariants)

        // Return a cart update operation
        return CartUpdateOperation.Success(updatedCartItems = updatedCartItems)
    }

    /**
     * Null or blank input uses the fallback hex before conversion with getAsColor.
     */
    private fun getBackgroundOrFallbackColor(background: String?) =
        (background.takeUnless { it.isNullOrBlank() } ?: fallbackBackgroundColor)
            .getAsColor()

    private fun getTextOrFallbackColor(text: String?) =
        (text.takeUnless { it.isNullOrBlank() } ?: fallbackTextColor)
            .getAsColor()

    /**
     * Builds the cart JSON sent to the promo engine.
     * Unit prices and the cart totals are scaled by [priceMultiplier].
     */
    private fun formatCartDiscountJson(products: List<CartItem>, paymentDue: Double, itemsCount: Int): Map<String, Any?> {
        // Each cart line becomes a map with unit prices in minor units. Its properties carry up to
        // the first 100 collection handles of the product, comma-joined. When the product has no
        // handles, or they join to blank, the cart item's existing _collection_ids attribute is
        // sent instead.
        val line_items = products.map { cartItem ->
            val product_id = rawIdHelper.rawId(cartItem.product)
            // This value is not scaled by priceMultiplier: a price of 12.5 with count 2 gives
            // 25.0.
            val line_item_price = cartItem.product.price.orZero().toDouble() * cartItem.count
            // The unit price is scaled and truncated, e.g. 12.5 gives 1250. The same value is sent
            // as price, original_price and discounted_price.
            val line_item_original_price = (cartItem.product.price.orZero().toDouble() * priceMultiplier).toInt()
            val variant_id = rawIdHelper.rawId(cartItem.variant)

            mapOf(
                "id" to variant_id,
                "line_price" to line_item_price,
                "original_line_price" to line_item_price,
                "is_discounted" to false,
                "has_line_price_changed" to false,
                "have_properties_changed" to false,
                "quantity" to cartItem.count,
                "discounts" to emptyList<String>(),
                "variant_id" to variant_id,
                "title" to cartItem.product.title,
                "price" to line_item_original_price,
                "original_price" to line_item_original_price,
                "total_discount" to 0,
                "discounted_price" to line_item_original_price,
                "product_id" to product_id,
                "handle" to cartItem.product.handle,
                "variant" to mapOf(
                    "id" to variant_id,
                    "compare_at_price" to cartItem.variant.currencyCompareAtPrice.toDouble(),
                    "price" to cartItem.variant.currencyPrice.toDouble()
                ),
                "properties" to mapOf(
                    YM_COLLECTION_IDS_CUSTOM_ATTRIBUTE to (
                        // 1. Use the collection ids from the product object
                        // 2. Use the collection ids from cart item's custom attribute
                        cartItem.product.collections?.edges?.mapNotNull { it?.node?.handle }
                            ?.let { withIndex ->
                                withIndex.subList(0, min(100, withIndex.size)).joinToString(",")
                            }
                                .takeIf { !(it.isNullOrBlank()) }
                                ?: cartItem.mutableAttributes[YM_COLLECTION_IDS_CUSTOM_ATTRIBUTE]
                    )
                )
            )
        }
        // toInt truncates, so 19.999 gives 1999.9, which becomes 1999. All subtotal fields share
        // this value and total_discount is always 0.
        val subtotalAsInt = (paymentDue * priceMultiplier).toInt()

        val json = mapOf(
            "original_total_price" to subtotalAsInt,
            "subtotal" to subtotalAsInt,
            "total_discount" to 0,
            "item_count" to itemsCount,
            "subtotal_price" to subtotalAsInt,
            "subtotal_price_was" to subtotalAsInt,
            "discounts" to emptyList<String>(),
            "line_items" to line_items,
        )

        return json
    }

    /**
     * Receives the JSON from Promo Engine and retrieves the variant ids, quantities and custom attributes
     * of the cart line items.
     */
    fun deserializeCartItemsFromPromoBannerJSON(jsonMap: Map<String, Any?>): List<DeserializedCartItemRepresentation> {

        // Expects the shape {"cart": {"line_items": [...]}}; any other shape yields an empty list.
        val lineItems = (jsonMap["cart"] as? Map<*, *>)?.get("line_items") as? List<Map<*, *>>
        if (lineItems == null) {
            return emptyList()
        }

        val deserializedCartItemsArray = ArrayList<DeserializedCartItemRepresentation>()
        for (lineItem in lineItems) {

            // Lines whose quantity is not an Int, or that have no properties map, are skipped
            // entirely.
            val quantity = lineItem["quantity"] as? Int ?: continue
            val properties = lineItem["properties"] as? Map<*, *> ?: continue

            val customAttributes = hashMapOf<String, String>()

            // Deserialize collection ids
            when (val collectionIds = properties[YM_COLLECTION_IDS_CUSTOM_ATTRIBUTE]) {
                is String -> {
                    customAttributes[YM_COLLECTION_IDS_CUSTOM_ATTRIBUTE] = collectionIds
                }
                else -> {}
            }

            // Deserialize discounts, joined by ";;;".
            // e.g. "10.0;Example discount message;fixed_amount"
            when (val discounts = properties[YM_DISCOUNTS_CUSTOM_ATTRIBUTE]) {
                is List<*> -> {
                    if (discounts.isNotEmpty()) {
                        // Each discount becomes "amount;message;type", and the results are joined
                        // by ";;;". For example, two discounts give
                        // "10.0;A;fixed_amount;;;5.0;B;percentage". An entry that is not a map
                        // contributes the text "null".
                        val deserializedDiscount = discounts.map {
                            (it as? Map<*, *>)?.deserializeDiscount()
                        }.joinToString(";;;")
                        if(deserializedDiscount.isNotEmpty()) {
                            customAttributes[YM_DISCOUNTS_CUSTOM_ATTRIBUTE] = deserializedDiscount
                        }
                    }
                }
                else -> {}
            }

            // Deserialize discounted price
            when (val discountedPrice = properties[YM_DISCOUNTED_PRICE_CUSTOM_ATTRIBUTE]) {
                is String -> {
                    customAttributes[YM_DISCOUNTED_PRICE_CUSTOM_ATTRIBUTE] = discountedPrice
                }
                else -> {}
            }

            // Deserialize variant id
            val rawVariantId = (lineItem["variant"] as? HashMap<*, *>)?.get("id") as? String ?: continue
            // Reached only when variant is a HashMap with a String id; other lines are dropped
            // even after their attributes were built.
            deserializedCartItemsArray.add(
                DeserializedCartItemRepresentation(
                    rawVariantId,
                    quantity,
                    customAttributes
                )
            )
        }

        // Keeps the order of the engine's line_items, which the variant lookup and the later
        // pairing by position depend on.
        return deserializedCartItemsArray
    }

    /**
     * This function serializes a single discount passed from promo engine as "amount;message;type".
     */
    private fun Map<*, *>.deserializeDiscount(): String {
        // Accepts a Double or an Int amount and uses 0.0 otherwise; an Int 10 becomes "10.0".
        val amount = (this["amount"] as? Double ?: (this["amount"] as? Int)?.toDouble() ?: 0.0).toString()
        val message = this["message"] as? String ?: ""
        val `type` = this["type"] as? String ?: ""
        // For example, amount 10, message "Example" and type "fixed_amount" give
        // "10.0;Example;fixed_amount".
        return "$amount;$message;$type"
    }

    /**
     * Pairs items and variants by index, so the longer list is cut to the shorter one's length. A
     * pair is dropped when the raw variant ids differ or the variant has no product, so a position
     * mismatch removes items instead of attaching the wrong variant.
     */
    private fun cartItemsFromDeserializedItems(deserializedCartItems: List<DeserializedCartItemRepresentation>, variants: List<Storefront.ProductVariant>): List<CartItem> {
        return deserializedCartItems
            .zip(variants)
            .filter { (deserializedCartItem, variant) -> deserializedCartItem.rawVariantId == rawIdHelper.rawId(variant) }
            .mapNotNull { (deserializedCartItem, variant) ->
                val product = variant.product ?: return@mapNotNull null
                // A missing quantity becomes -1.
                val quantity = deserializedCartItem.quantity ?: -1
                val customAttributes = deserializedCartItem.customAttributes ?: hashMapOf()
                CartItem(product, variant, quantity, customAttributes)
            }
    }
}
