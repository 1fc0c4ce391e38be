/*
 * Converts between Shopify global ids and their bare parts. Each rawId and toRaw method passes its
 * id through decodedGlobalId, which base64-decodes ids that start with the encoded prefix, and
 * then strips the matching type prefix. The to methods go the other way by prepending a prefix to
 * a bare id. Prefixes come from ShopifyIdConstants, and the object holds no state, so calls can
 * come in any order.
 */
package co.belvirex.datamodel.helpers

import co.belvirex.commonandroid.extensions.strings.getFromBase64
import co.belvirex.datamodel.helpers.ShopifyIdConstants.BASE_64_ENCODED_GLOBAL_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.CART_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.CHECKOUT_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.COLLECTION_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.CUSTOMER_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.LINE_ITEM_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.METAFIELD_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.PRODUCT_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.PRODUCT_VARIANT_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.SELLING_PLAN_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.SHOP_PREFIX

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

import javax.inject.Singleton

@Singleton
object RawIdHelper : RawIdHelperInterface {
    override fun rawId(product: Storefront.Product): String {
        return rawId(product.id, PRODUCT_PREFIX)
    }

    override fun rawId(productVariant: Storefront.ProductVariant): String {
        return rawId(productVariant.id, PRODUCT_VARIANT_PREFIX)
    }

    override fun rawId(customer: Storefront.Customer): String {
        return rawId(customer.id, CUSTOMER_PREFIX)
    }

    override fun rawId(collection: Storefront.Collection): String {
        return rawId(collection.id, COLLECTION_PREFIX)
    }

    /**
     * Checkouts go through the checkout-or-cart path, so either prefix and any query part are
     * dropped.
     */
    override fun rawId(checkout: Storefront.Checkout): String {
        return toRawCheckoutOrCartId(checkout.id.toString())
    }

    override fun rawId(sellingPlan: Storefront.SellingPlan): String {
        return rawId(sellingPlan.id, SELLING_PLAN_PREFIX)
    }

    override fun rawId(cartLine: Storefront.BaseCartLine): String {
        return rawId(cartLine.id, LINE_ITEM_PREFIX)
    }

    override fun rawId(metafield: Storefront.Metafield): String {
        return rawId(metafield.id, METAFIELD_PREFIX)
    }

    override fun toRawSellingPlanId(id: String): String {
        return rawId(id, SELLING_PLAN_PREFIX)
    }

    override fun toRawCollectionId(id: String): String {
        return rawId(id, COLLECTION_PREFIX)
    }

    override fun toRawCheckoutOrCartId(id: String): String {
        return rawId(id, CHECKOUT_PREFIX, CART_PREFIX).split("?").first()
    }

    override fun toRawStoreId(id: String): String {
        return rawId(id, SHOP_PREFIX)
    }

    override fun toRawProductId(id: String): String {
        return rawId(id, PRODUCT_PREFIX)
    }

    override fun toRawVariantId(id: String): String {
        return rawId(id, PRODUCT_VARIANT_PREFIX)
    }

    override fun toVariantId(id: Long): String{
        return "$PRODUCT_VARIANT_PREFIX$id"
    }

    override fun toVariantId(id: String): String {
        return "$PRODUCT_VARIANT_PREFIX$id"
    }

    override fun toSellingPlanId(id: String): String {
        return "$SELLING_PLAN_PREFIX$id"
    }

    override fun toLineItemId(id: String?): String {
        return "$LINE_ITEM_PREFIX$id"
    }

    override fun toProductId(id: String): String {
        return "$PRODUCT_PREFIX$id"
    }
    override fun toCollectionId(id: Long): String {
        return "$COLLECTION_PREFIX$id"
    }
    override fun toCollectionId(id: String): String {
        return "$COLLECTION_PREFIX$id"
    }
    override fun toCustomerId(id: String): String{
        return "$CUSTOMER_PREFIX$id"
    }

    //region                        =========  Private Helper Functions  =========

    private fun rawId(id: ID, prefix: String): String {
        // Uses the ID's string form, which then goes through the same decoding and stripping as
        // string input.
        return rawId(id.toString(), prefix)
    }

    private fun rawId(id: String, prefix: String): String {
        return decodedGlobalId(id).replace(prefix, "")
    }

    private fun rawId(id: String, prefix: String, secondPrefix: String): String {
        // Removing both prefixes lets one method accept either a checkout or a cart id, since only
        // one of them matches.
        return decodedGlobalId(id).replace(prefix, "").replace(secondPrefix, "")
    }

    private fun decodedGlobalId(globalId: String): String {
        // Only ids starting with the encoded prefix constant are decoded with getFromBase64; every
        // other id, including a plain global id, is returned as is.
        return if (globalId.startsWith(BASE_64_ENCODED_GLOBAL_PREFIX)) globalId.getFromBase64()
        else globalId
    }

    //endregion                     -----  Private Helper Functions  -----
}
