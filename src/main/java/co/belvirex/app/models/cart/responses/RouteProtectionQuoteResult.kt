/*
 * Gson model of a route protection quote: the premium's currency and amount as strings, who pays,
 * and the quote id.
 */
package co.belvirex.app.models.cart.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RouteProtectionQuoteResult(
    @Expose
    val premium: PremiumResult? = null,

    @Expose
    @SerializedName("payment_responsible")
    val paymentResponsible: PaymentResponsible? = null,

    @Expose
    val id: String? = null
) {
    /**
     * False when paymentResponsible or its toggleState is null, or when the state is UNCHECKED.
     */
    fun defaultMerchantPreferenceIsChecked() = paymentResponsible?.toggleState == ToggleState.CHECKED

    data class PremiumResult(
        @Expose
        val currency: String? = null,

        @Expose
        val amount: String? = null
    )
}
