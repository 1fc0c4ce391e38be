/*
 * Carries GiftReggie wishlist settings as an Integration subtype, with Gson annotations mapping
 * each property to its JSON key, for example partnerId read from "pid".
 */
package co.belvirex.app.models.wishlist.giftreggie

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GiftReggieIntegration(
    @Expose
    @SerializedName("pid")
    val partnerId: String?,
    @Expose
    @SerializedName("endpoint")
    val merchantEndpoint: String?,
    @Expose
    @SerializedName("storeID")
    val storeID: String,
    @Expose
    @SerializedName("storeAccessToken")
    val storeAccessToken: String,
) : Integration()
