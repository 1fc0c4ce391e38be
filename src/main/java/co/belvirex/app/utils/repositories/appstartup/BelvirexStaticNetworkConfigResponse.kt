/*
 * Gson model for one nullable string read from the JSON key "shopify-cdn".
 */
package co.belvirex.app.utils.repositories.appstartup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexStaticNetworkConfigResponse(
    @SerializedName("shopify-cdn")
    @Expose
    val shopifyCDN: String?
)
