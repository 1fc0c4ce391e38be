package co.belvirex.multiplatform.services.shopify.customeraccounts.authorization.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The OAuth token endpoint's answer to the authorization-code grant. */
@Serializable
data class AccessTokenResponse(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("expires_in")
    val expiresIn: Long? = null,
    @SerialName("id_token")
    val idToken: String? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
)
