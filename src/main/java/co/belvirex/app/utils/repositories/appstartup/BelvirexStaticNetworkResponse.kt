/*
 * Gson model wrapping the "network" object; Gson ignores Kotlin nullability, so a missing key
 * still leaves it null.
 */
package co.belvirex.app.utils.repositories.appstartup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexStaticNetworkResponse(
    @SerializedName("network")
    @Expose
    val network: BelvirexStaticNetworkConfigResponse
)
