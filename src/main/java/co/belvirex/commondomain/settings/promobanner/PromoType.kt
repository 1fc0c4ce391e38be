/*
 * Lists promotion kinds read from JSON, each rawValue matching its serialized name, plus NONE for
 * banners without a recognised promotion.
 */
package co.belvirex.commondomain.settings.promobanner

import com.google.gson.annotations.SerializedName

enum class PromoType(val rawValue: String = "") {
    @SerializedName("Bundle")
    BUNDLE("Bundle"),
    @SerializedName("B2ga")
    B2GA("B2ga"),
    @SerializedName("BuyXGetAll")
    BUY_X_GET_ALL("BuyXGetAll"),
    @SerializedName("Bxgy")
    BXGY("Bxgy"),
    @SerializedName("CartDiscount")
    CART_DISCOUNT("CartDiscount"),
    @SerializedName("DiscountItems")
    DISCOUNT_ITEMS("DiscountItems"),
    @SerializedName("QuantityTier")
    QUANTITY_TIER("QuantityTier"),
    @SerializedName("SubtotalTier")
    SUBTOTAL_TIER("SubtotalTier"),
    /**
     * NONE has an empty rawValue and no serialized name; PromoBanner uses it as the default.
     */
    NONE()
}
