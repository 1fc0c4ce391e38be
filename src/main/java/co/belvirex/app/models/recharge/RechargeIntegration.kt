/*
 * Integration settings that name the checkout platform, which Gson reads from the
 * checkout_platform key.
 */
package co.belvirex.app.models.recharge

import co.belvirex.commondomain.integrations.Integration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RechargeIntegration(
        @Expose
        @SerializedName("checkout_platform") val checkoutPlatform: CheckoutPlatform? = null
) : Integration() {

    // If no platform is set, fall back to Recharge as default
    val rechargePlatform
        get() = checkoutPlatform ?: CheckoutPlatform.RECHARGE

    /**
     * The JSON values recharge and shopify map to these constants; any other value leaves
     * checkoutPlatform null, so rechargePlatform reports RECHARGE.
     */
    enum class CheckoutPlatform {
        @Expose
        @SerializedName("recharge")
        RECHARGE,

        @Expose
        @SerializedName("shopify")
        SHOPIFY
    }
}
