/*
 * Gson model pairing an access token with its expiry, both declared as non-null strings.
 */
package co.belvirex.commondomain.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexMultipassCustomerAccessToken(
    @SerializedName("accessToken")
    @Expose
    val accessToken: String,
    @SerializedName("expiresAt")
    @Expose
    val expiresAt: String,
)
