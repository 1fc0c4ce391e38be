/*
 * Stores a cart line in a form Gson can serialize. It keeps only the product and variant ids, plus
 * the count, attributes, subscription, free-gift and order-protection data. Storefront objects are
 * not stored, so the caller must fetch the product and variant and pass them to asCartItem to
 * rebuild a full CartItem.
 */
package co.belvirex.app.models.cart

import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.FreeGiftType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.shopify.buy3.Storefront
import java.math.BigDecimal

data class PersistableCartItem(
    @Expose
    @SerializedName("product_id")
    val productId: String,

    @Expose
    @SerializedName("variant_id")
    val variantId: String,

    @Expose
    @SerializedName("count")
    var count: Int,

    @Expose
    @SerializedName("customAttributes")
    var customAttributes: Map<String, String>? = LinkedHashMap(),

    @Deprecated("due to new implementation of subscription product")
    @Expose
    @SerializedName("rechargeProduct")
    var legacyRechargeProduct: LegacyRechargeProduct? = null,

    @SerializedName("subscriptionProduct")
    var subscriptionProduct: SubscriptionProduct? = null,

    @Expose
    @SerializedName("freeGiftType")
    var freeGiftType: FreeGiftType? = null,

    @Expose
    @SerializedName("giftThreshold")
    var giftThreshold: BigDecimal? = null,

    @Expose
    @SerializedName("attributes")
    val attributes: Map<String, String>? = null,

    @Expose
    @SerializedName("order_protection_quote_id")
    val orderProtectionQuoteId: String? = null
) {
    /**
     * The legacy recharge product is not passed on, and null maps become empty ones, so CartItem
     * never receives null attributes.
     */
    fun asCartItem(product: Storefront.Product, variant: Storefront.ProductVariant): CartItem {
        return CartItem(
            product = product,
            variant = variant,
            count = count,
            mutableAttributes = this.customAttributes ?: mutableMapOf(),
            subscriptionProduct = this.subscriptionProduct,
            freeGiftType = this.freeGiftType,
            giftThreshold = this.giftThreshold,
            attributes = this.attributes ?: emptyMap(),
            orderProtectionQuoteId = this.orderProtectionQuoteId
        )
    }
}
