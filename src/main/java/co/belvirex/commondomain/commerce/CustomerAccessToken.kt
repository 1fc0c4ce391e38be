/*
 * Gson model of an access token read from snake_case keys, where every field is nullable and the
 * expiry is a Long.
 */
package co.belvirex.commondomain.commerce

import com.google.gson.annotations.SerializedName

data class CustomerAccessToken(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_at") val expiresAt: Long?,
    @SerializedName("id_token") val idToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?
)
