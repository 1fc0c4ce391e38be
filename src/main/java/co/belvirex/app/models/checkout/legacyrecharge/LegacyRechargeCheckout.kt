/*
 * Holds a checkout record deserialized by Gson from snake_case JSON keys and converts it into the
 * app's Checkout through asCheckout. The three price strings are wrapped as Money by getters that
 * rebuild the value on each read, so a missing string gives null rather than a zero amount. The
 * single optional discount becomes a list of code discounts.
 */
package co.belvirex.app.models.checkout.legacyrecharge

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.Money
import com.google.gson.annotations.SerializedName

data class LegacyRechargeCheckout(
    @SerializedName("token")
    val id: String = "",

    @SerializedName("applied_discount")
    val rechargeAppliedDiscount: LegacyRechargeDiscount? = null,

    @SerializedName("discount_code")
    val discountCode: String? = null,

    @SerializedName("total_price")
    val rechargeTotalPrice: String? = null,

    @SerializedName("subtotal_price")
    val rechargeSubtotalPrice: String? = null,

    @SerializedName("total_tax")
    val rechargeTotalTax: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("line_items")
    val lineItems: List<LegacyRechargeLineItem> = listOf(),

    @SerializedName("note")
    val note: String? = null,

    @SerializedName("shipping_address")
    val shippingAddress: LegacyRechargeAddress? = null,

    @SerializedName("order_attributes")
    val orderAttributes: List<Pair<String, String>>? = null
) {
    /**
     * A null total leaves both paymentDue and totalPrice null in asCheckout, because both read
     * this same getter.
     */
    private val total: Money?
        get() = rechargeTotalPrice?.let { Money(rechargeTotalPrice) }

    private val subtotal: Money?
        get() = rechargeSubtotalPrice?.let { Money(rechargeSubtotalPrice) }

    private val totalTax: Money?
        get() = rechargeTotalTax?.let { Money(rechargeTotalTax) }

    /**
     * Recharge payment page for this checkout's token.
     */
    val webUrl: String
        get() = "https://checkout.rechargeapps.com/r/pay/$id?checkout_temp_token=YOUR_CHECKOUT_TEMP_TOKEN"

    /**
     * For example, a discount with code "SAVE" and value 5 gives one CodeDiscount("SAVE", 5,
     * applicable = true), and no discount gives an empty list. Applicable is always set to true
     * here, whatever the source discount's own applicable flag says.
     */
    val appliedDiscounts: List<Discount>
        get() =
            rechargeAppliedDiscount
                ?.let {
                    listOf(
                        Discount.CodeDiscount(
                            code = it.code,
                            value = it.value,
                            applicable = true
                        )
                    )
                }
                .orEmpty()

    fun asCheckout(): Checkout {
        // requiresShipping is always true, whatever the record holds. The checkout email is passed
        // into the address conversion, and each line item is mapped in order.
        return Checkout(
            id = id,
            email = email,
            lineItems = lineItems.map { it.asLineItem() },
            note = note,
            paymentDue = total,
            requiresShipping = true,
            shippingAddress = shippingAddress?.asBelvirexAddress(email),
            appliedDiscounts = appliedDiscounts,
            subtotalPrice = subtotal,
            totalPrice = total,
            totalTax = totalTax,
            webUrl = webUrl,
            customAttributes = orderAttributes
        )
    }
}
