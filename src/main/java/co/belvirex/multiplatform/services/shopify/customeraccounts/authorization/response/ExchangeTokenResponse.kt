package co.belvirex.multiplatform.services.shopify.customeraccounts.authorization.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The OAuth token endpoint's answer to the token-exchange grant. */
@Serializable
data class ExchangeTokenResponse(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("expires_in")
    val expiresIn: Long? = null,
)
