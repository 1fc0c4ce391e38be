/*
 * Holds order-protection settings that Gson maps from hyphenated JSON keys through
 * @SerializedName. Each field carries @Expose, and any value whose key is absent stays null.
 */
package co.belvirex.app.models.settings.integrations.orderprotection

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderProtectionIntegration(
    @Expose @SerializedName("provider") val provider: String? = null,
    @Expose @SerializedName("product-id") val productId: String? = null,
    @Expose @SerializedName("merchant-id") val merchantId: String? = null,
    @Expose @SerializedName("icon-url") val iconUrl: String? = null,
    @Expose @SerializedName("hero-banner-url") val heroBannerUrl: String? = null,
) : Integration()
