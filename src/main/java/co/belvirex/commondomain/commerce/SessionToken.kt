/*
 * Gson model of a session token, with a nullable access string and a nullable Long expiry.
 */
package co.belvirex.commondomain.commerce

import com.google.gson.annotations.SerializedName

data class SessionToken(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_at") val expiresAt: Long?
)
