/*
 * Turns analytics parameter maps, whose values are read through the imported extension getters,
 * into Android Bundles keyed by Firebase Analytics parameter constants. Each public build method
 * serves one kind of event. The item builders for view, cart and wishlist wrap one item Bundle in
 * an ITEMS array and also copy the item fields onto the top-level Bundle. The promotion builders
 * start from buildCommonPromotionParams and then add ITEM_NAME and LOCATION_ID. The checkout
 * builders write the per-item ITEMS array first and then the order-level fields. The class keeps
 * no fields, so its methods can be called in any order and from any caller.
 */
package co.belvirex.app.analytics.propertyproviders

import android.os.Bundle
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.analytics.extensions.getAs
import co.belvirex.app.analytics.extensions.getBlockIndex
import co.belvirex.app.analytics.extensions.getBlockType
import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.extensions.getCollection
import co.belvirex.app.analytics.extensions.getCollectionId
import co.belvirex.app.analytics.extensions.getCollectionTitle
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.extensions.getDiscountCode
import co.belvirex.app.analytics.extensions.getImageUrl
import co.belvirex.app.analytics.extensions.getMultiBlockName
import co.belvirex.app.analytics.extensions.getProduct
import co.belvirex.app.analytics.extensions.getProductId
import co.belvirex.app.analytics.extensions.getProductTitle
import co.belvirex.app.analytics.extensions.getRawCollectionId
import co.belvirex.app.analytics.extensions.getSearchQuery
import co.belvirex.app.analytics.extensions.getUrl
import co.belvirex.app.analytics.extensions.getVariant
import co.belvirex.app.analytics.extensions.getVideoUrl
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CheckoutAnalyticsModel
import co.belvirex.app.analytics.models.VariantAnalyticsModel
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal

class FirebasePropertyProvider {

    // region Signup and login

    fun buildSignupParam(): Bundle {
        // The method value reuses Firebase's own SIGN_UP event constant as a plain string.
        return Bundle().apply { putString(FirebaseAnalytics.Param.METHOD, SIGN_UP) }
    }

    fun buildLoginParam(): Bundle {
        // LOG_IN is a string defined in this class, not a Firebase constant.
        return Bundle().apply { putString(FirebaseAnalytics.Param.METHOD, LOG_IN) }
    }

    // endregion Signup and login

    // region Collections

    fun buildCollectionItemParams(parametersMap: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        val collectionAnalyticsModel = parametersMap.getCollection()

        // If the map has no collection, both keys are still put, with null values.
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, collectionAnalyticsModel?.rawId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, collectionAnalyticsModel?.title)

        return bundle
    }

    // endregion Collections

    // region Browsing

    fun buildViewItemParams(parametersMap: Map<String, Any?>): Bundle {
        val params = Bundle()
        val product = parametersMap.getProduct()
        val currencyCode = parametersMap.getCurrencyCode()

        // Without a product the Bundle comes back empty, and the currency code is never written.
        if (product != null) {
            val price = product.priceDouble

            // The nested Bundle is the single entry of the ITEMS array. Its quantity defaults to
            // 1, so its VALUE equals its PRICE.
            Bundle().also { bundle ->
                buildItemDetailParam(
                    bundle = bundle,
                    currencyCode = currencyCode,
                    price = price,
                    product = product
                )
                params.putParcelableArray(
                    FirebaseAnalytics.Param.ITEMS,
                    arrayOf(bundle)
                )
            }

            // The same item fields are written again at the top level, so the event carries both
            // the ITEMS array and flat item fields.
            buildItemDetailParam(
                bundle = params,
                currencyCode = currencyCode,
                price = price,
                product = product
            )
        }

        return params
    }

    fun buildViewSearchResultsParams(parametersMap: Map<String, Any?>): Bundle {
        return Bundle().apply {
            putString(FirebaseAnalytics.Param.SEARCH_TERM, parametersMap.getSearchQuery())
        }
    }

    fun buildSelectItemParams(parametersMap: Map<String, Any?>): Bundle {
        val params = Bundle()
        val product = parametersMap.getProduct()
        val currencyCode = parametersMap.getCurrencyCode()
        val collectionTitle = parametersMap.getCollectionTitle()
        val rawCollectionId = parametersMap.getRawCollectionId()

        if (product != null) {
            // The price can be null. In that case buildItemDetailParam falls back to orZero for
            // both PRICE and VALUE.
            val price = product.priceDouble

            Bundle().also { bundle ->
                buildItemDetailParam(
                    bundle = bundle,
                    currencyCode = currencyCode,
                    price = price,
                    product = product
                )
                params.putParcelableArray(
                    FirebaseAnalytics.Param.ITEMS,
                    arrayOf(bundle)
                )
            }
        }

        // The list id and name are written even when there is no product. Missing values go in as
        // nulls.
        params.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, rawCollectionId)
        params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, collectionTitle)

        // Unlike in the nested item, the top-level ITEM_NAME here is the product title rather than
        // its handle.
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, product?.title)
        // VALUE is put only when a price exists; there is no zero fallback at this level.
        product?.priceDouble?.let { price -> params.putDouble(FirebaseAnalytics.Param.VALUE, price) }
        params.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)

        return params
    }

    fun buildCollectionBannerParams(parametersMap: Map<String, Any?>): Bundle {
        val params = buildCommonPromotionParams(parametersMap)

        // There is no length cap here. Because %s formats a null id as "null", a missing id gives
        // "collection_null", while id 42 gives "collection_42".
        val itemName = String.format(COLLECTION_TEMPLATE, parametersMap.getCollectionId())
        // A null or empty block name falls back to "homepage". The name "summer" gives
        // "homepage_summer".
        val locationId = parametersMap
            .getMultiBlockName()
            .takeIf { multiBlockName -> !multiBlockName.isNullOrEmpty() }
            ?.let { multiBlockName ->
                String.format(MULTIBLOCK_TEMPLATE, multiBlockName)
            } ?: HOMEPAGE

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.LOCATION_ID, locationId)

        return params
    }

    fun buildWebPageBannerParams(parametersMap: Map<String, Any?>): Bundle {
        val params = buildCommonPromotionParams(parametersMap)
        // The URL is cut to its first 100 characters. If there is no URL, ITEM_NAME is null.
        val itemName = parametersMap.getUrl()?.take(MAX_PARAM_CHAR_VALUE)
        // The location follows the same rule as for collection banners: "homepage_<name>", or
        // "homepage" when the name is null or empty.
        val locationId = parametersMap
            .getMultiBlockName()
            .takeIf { multiBlockName -> !multiBlockName.isNullOrEmpty() }
            ?.let { multiBlockName ->
                String.format(MULTIBLOCK_TEMPLATE, multiBlockName) ?: HOMEPAGE
            } ?: HOMEPAGE

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.LOCATION_ID, locationId)

        return params
    }

    fun buildProductBannerParams(parametersMap: Map<String, Any?>): Bundle {
        val params = buildCommonPromotionParams(parametersMap)

        // A null product id leaves ITEM_NAME null. Otherwise the name is "product_<id>", capped at
        // 100 characters.
        val itemName = parametersMap
            .getProductId()
            ?.let { productId -> String.format(PRODUCT_TEMPLATE, productId) }
            ?.take(MAX_PARAM_CHAR_VALUE)

        val locationId = parametersMap
            .getMultiBlockName()
            .takeIf { multiBlockName -> !multiBlockName.isNullOrEmpty() }
            ?.let { multiBlockName -> String.format(MULTIBLOCK_TEMPLATE, multiBlockName) ?: HOMEPAGE }
            ?: HOMEPAGE

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.LOCATION_ID, locationId)

        return params
    }

    fun buildStaticBannerParams(parametersMap: Map<String, Any?>): Bundle {
        val params = buildCommonPromotionParams(parametersMap)

        // Static banners carry no identifying URL or id, so ITEM_NAME is the fixed word "static".
        val itemName = STATIC
        val locationId = parametersMap
            .getMultiBlockName()
            .takeIf { multiBlockName -> !multiBlockName.isNullOrEmpty() }
            ?.let { multiBlockName ->
                String.format(MULTIBLOCK_TEMPLATE, multiBlockName) ?: HOMEPAGE
            } ?: HOMEPAGE

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.LOCATION_ID, locationId)

        return params
    }

    fun buildPDPVideoBannerParams(parametersMap: Map<String, Any?>): Bundle {
        val params = buildCommonPromotionParams(parametersMap)

        val itemName = parametersMap.getUrl()?.take(MAX_PARAM_CHAR_VALUE)
        // The title is passed to the format even when it is null, which yields "pdp_null". The
        // result is not truncated.
        val locationId = parametersMap
            .getProductTitle()
            .let { title -> String.format(PDP_TEMPLATE, title) }

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.LOCATION_ID, locationId)

        return params
    }

    fun buildPDPCollectionParams(parametersMap: Map<String, Any?>): Bundle {
        val params = buildCommonPromotionParams(parametersMap)

        // The item name is built as for collection banners, but the location comes from the
        // product title instead of a block name.
        val itemName = String.format(COLLECTION_TEMPLATE, parametersMap.getCollectionId())
        val locationId = parametersMap
            .getProductTitle()
            .let { title -> String.format(PDP_TEMPLATE, title) }

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.LOCATION_ID, locationId)

        return params
    }

    fun buildPDPWebPageParams(parametersMap: Map<String, Any?>): Bundle {
        val params = buildCommonPromotionParams(parametersMap)

        // The item name is the URL capped at 100 characters, as for web-page banners on the
        // homepage.
        val itemName = parametersMap.getUrl()?.take(MAX_PARAM_CHAR_VALUE)
        val locationId = parametersMap
            .getProductTitle()
            .let { title -> String.format(PDP_TEMPLATE, title) }

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.LOCATION_ID, locationId)

        return params
    }

    fun buildPDPStaticImageParams(parametersMap: Map<String, Any?>): Bundle {
        val params = buildCommonPromotionParams(parametersMap)

        // This is the product-page counterpart of the static banner: the name is fixed and the
        // location is "pdp_<title>".
        val itemName = STATIC
        val locationId = parametersMap
            .getProductTitle()
            .let { title -> String.format(PDP_TEMPLATE, title) }

        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.LOCATION_ID, locationId)

        return params
    }

    fun buildCommonPromotionParams(parametersMap: Map<String, Any?>): Bundle {
        val blockType = parametersMap.getBlockType()
        // Block types "banner" and "imageBanner" take the image URL. Every other type, including a
        // null one, takes the video URL. The slot is the text after the last '/', capped at 100
        // characters, so "a/b/hero.jpg" gives "hero.jpg". A URL without '/' is kept whole.
        val creative_slot = when (blockType) {
            BANNER, IMAGE_BANNER -> parametersMap.getImageUrl()?.substringAfterLast("/")?.take(
                MAX_PARAM_CHAR_VALUE
            )
            else -> parametersMap.getVideoUrl()?.substringAfterLast("/")?.take(MAX_PARAM_CHAR_VALUE)
        }

        // These three keys are the shared base. Every banner builder then adds its own ITEM_NAME
        // and LOCATION_ID.
        return Bundle().apply {
            putString(FirebaseAnalytics.Param.CREATIVE_SLOT, creative_slot)
            // PROMOTION_ID carries the block index, and PROMOTION_NAME carries the raw block type.
            putString(FirebaseAnalytics.Param.PROMOTION_ID, parametersMap.getBlockIndex())
            putString(FirebaseAnalytics.Param.PROMOTION_NAME, blockType)
        }
    }

    // endregion Browsing

    // region Products

    fun buildAddToWishlistParams(parametersMap: Map<String, Any?>): Bundle {
        return buildWishlistItemsUpdateParams(parametersMap)
    }

    fun buildAddToCartParams(parametersMap: Map<String, Any?>): Bundle {
        // Adding and removing share one builder, so the same map yields identical Bundles for
        // both.
        return buildCartItemsUpdateParams(parametersMap)
    }

    fun buildRemoveFromCartParams(parametersMap: Map<String, Any?>): Bundle {
        return buildCartItemsUpdateParams(parametersMap)
    }

    private fun buildCartItemsUpdateParams(parametersMap: Map<String, Any?>): Bundle {
        val params = Bundle()
        val product = parametersMap.getProduct()
        val currencyCode = parametersMap.getCurrencyCode()
        val variant = parametersMap.getVariant()
        // The price comes from the variant, not the product. Without a variant, PRICE and VALUE
        // use the orZero fallback.
        val price = variant?.priceDouble
        // The quantity is read from the "Quantity" key and is 1 whenever getAs yields null.
        val quantity = parametersMap.getAs<Int>("Quantity") ?: 1

        if (product != null) {
            Bundle().also { bundle ->
                buildItemDetailParam(
                    bundle = bundle,
                    currencyCode = currencyCode,
                    price = price,
                    product = product,
                    variant = variant,
                    quantity = quantity
                )
                params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))
            }

            // The top-level fields duplicate the nested item, including QUANTITY and the
            // multiplied VALUE.
            buildItemDetailParam(
                bundle = params,
                currencyCode = currencyCode,
                price = price,
                product = product,
                variant = variant,
                quantity = quantity
            )
        }

        return params
    }

    private fun buildWishlistItemsUpdateParams(parametersMap: Map<String, Any?>): Bundle {
        val params = Bundle()
        val product = parametersMap.getProduct()
        val currencyCode = parametersMap.getCurrencyCode()
        val variant = parametersMap.getVariant()
        val price = variant?.priceDouble

        if (product != null) {
            Bundle().also { bundle ->
                buildItemDetailParam(
                    bundle = bundle,
                    currencyCode = currencyCode,
                    price = price,
                    product = product,
                    variant = variant
                )
                params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))
            }

            // The top level uses the wishlist variant, which writes no QUANTITY, while the nested
            // item above still gets QUANTITY 1.
            buildWishlistItemDetailParam(
                bundle = params,
                currencyCode = currencyCode,
                price = price,
                product = product,
                variant = variant
            )
        }

        return params
    }

    private fun buildItemDetailParam(
        bundle: Bundle,
        currencyCode: String?,
        price: Double?,
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel? = null,
        quantity: Int = 1
    ) {
        // VALUE is the price times the quantity, so 19.5 × 3 gives 58.5. With no price, orZero
        // supplies the result.
        val value = price?.times(quantity).orZero()
        bundle.apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
            putDouble(FirebaseAnalytics.Param.PRICE, price.orZero())
            putDouble(FirebaseAnalytics.Param.VALUE, value)
            putString(FirebaseAnalytics.Param.ITEM_ID, product.rawId)
            // ITEM_NAME is the product handle, and ITEM_ID is its raw id.
            putString(FirebaseAnalytics.Param.ITEM_NAME, product.handle)
            // ITEM_VARIANT is written only when a variant is given, so the key is absent
            // otherwise.
            variant?.let {
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, it.name)
            }
        }
    }

    private fun buildCartItemDetailParam(
        bundle: Bundle,
        currencyCode: String?,
        cartItems: List<CartItemAnalyticsModel>?,
    ) {
        bundle.apply {
            // A null cart list gives an empty ITEMS array. The key is still put.
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, (cartItems.orEmpty().map { it ->
                val itemValue = (it.price?.times(BigDecimal.valueOf(it.count.toLong()))).orZero()
                return@map Bundle().apply {
                    putLong(FirebaseAnalytics.Param.QUANTITY, it.count.toLong())
                    putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
                    putDouble(FirebaseAnalytics.Param.PRICE, it.price.orZero().toDouble())
                    putDouble(FirebaseAnalytics.Param.VALUE, itemValue.toDouble())
                    putString(FirebaseAnalytics.Param.ITEM_ID, it.id)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, it.handle)
                    // Unlike the single-item builders, the variant name is put even when it is
                    // null.
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, it.variantName)
                }
            }).toTypedArray())
        }
    }

    private fun buildWishlistItemDetailParam(
        bundle: Bundle,
        currencyCode: String?,
        price: Double?,
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel? = null
    ) {
        // The wishlist value is the price alone, with no quantity multiplier.
        val value = price.orZero()
        bundle.apply {
            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
            putDouble(FirebaseAnalytics.Param.PRICE, value)
            putDouble(FirebaseAnalytics.Param.VALUE, value)
            putString(FirebaseAnalytics.Param.ITEM_ID, product.rawId)
            putString(FirebaseAnalytics.Param.ITEM_NAME, product.handle)
            variant?.let {
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, it.name)
            }
        }
    }

    // endregion Products

    // region Checkout

    fun buildBeginCheckoutParams(parametersMap: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        val checkout = parametersMap.getCheckout()
        val items = parametersMap.getCartItems()
        val currencyCode = parametersMap.getCurrencyCode()
        // The ITEMS array is written first. The cart-level call after it touches only other keys,
        // apart from CURRENCY.
        buildCartItemDetailParam(
            bundle = bundle,
            currencyCode = currencyCode,
            cartItems = items
        )
        buildCartDetailParam(
            bundle = bundle,
            currencyCode = currencyCode,
            checkout = checkout
        )
        return bundle
    }

    private fun buildCartDetailParam(
        bundle: Bundle,
        currencyCode: String?,
        checkout: CheckoutAnalyticsModel?,
    ) {
        // With no checkout, only CURRENCY is written. QUANTITY, PRICE and VALUE are each added
        // only when their source is non-null.
        val count = checkout?.productCount
        // PRICE is the checkout subtotal, while VALUE is the payment due, so the two can differ.
        val price = checkout?.subTotalPrice
        val value = checkout?.paymentDueDouble

        bundle.apply {
            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
            count?.let { c ->
                putLong(FirebaseAnalytics.Param.QUANTITY, c.toLong())
            }
            price?.let { p ->
                putDouble(FirebaseAnalytics.Param.PRICE, p)
            }
            value?.let { v ->
                putDouble(FirebaseAnalytics.Param.VALUE, v)
            }
        }
    }

    fun buildPurchaseParams(parametersMap: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        val checkout = parametersMap.getCheckout()
        val items = parametersMap.getCartItems()
        val currencyCode = parametersMap.getCurrencyCode()
        // The checkout id is capped at 100 characters. If it is missing, TRANSACTION_ID becomes an
        // empty string, never null.
        val transactionId = checkout?.rawId?.let { id -> id.take(MAX_PARAM_CHAR_VALUE) }

        bundle.apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId.orEmpty())
        }

        buildCartItemDetailParam(
            bundle = bundle,
            currencyCode = currencyCode,
            cartItems = items
        )
        buildCartDetailParam(
            bundle = bundle,
            currencyCode = currencyCode,
            checkout = checkout
        )
        return bundle
    }

    fun buildDiscountAppliedParams(parametersMap: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        bundle.apply {
            // The discount code is the only key, and it is stored as PROMOTION_ID. A missing code
            // is stored as null.
            putString(FirebaseAnalytics.Param.PROMOTION_ID, parametersMap.getDiscountCode())
        }
        return bundle
    }

    // endregion Checkout

    companion object {
        /**
         * This 100-character cap applies to URLs, creative slots, product item names and
         * transaction ids. It does not apply to collection or product-page names.
         */
        private const val MAX_PARAM_CHAR_VALUE = 100

        private const val SIGN_UP = FirebaseAnalytics.Event.SIGN_UP
        private const val LOG_IN = "log_in"

        /**
         * Block types that match these two values take their creative slot from the image URL.
         */
        private const val BANNER = "banner"
        private const val IMAGE_BANNER = "imageBanner"
        private const val STATIC = "static"
        /**
         * The %s placeholders are filled with String.format. Collection and product ids fill the
         * first two, product titles fill the product-page template, and block names fill the
         * homepage template.
         */
        private const val COLLECTION_TEMPLATE = "collection_%s"
        private const val PRODUCT_TEMPLATE = "product_%s"
        private const val PDP_TEMPLATE = "pdp_%s"
        private const val MULTIBLOCK_TEMPLATE = "homepage_%s"
        private const val HOMEPAGE = "homepage"
    }
}
