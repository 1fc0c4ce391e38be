/*
 * Request body that BelvirexMultipassService.auth posts: an app id, an email and a nested
 * access-token object, each under its own JSON key.
 */
package co.belvirex.commondomain.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexMultipassRequest(
    @SerializedName("appId")
    @Expose
    val appId: String,
    @SerializedName("email")
    @Expose
    val email: String,
    @SerializedName("customerAccessToken")
    @Expose
    val customerAccessToken: BelvirexMultipassCustomerAccessToken,
)
