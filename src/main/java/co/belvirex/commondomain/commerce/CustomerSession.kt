/*
 * Gson model of a session response that holds a customer access token plus customer and storefront
 * session tokens, any of which may be null.
 */
package co.belvirex.commondomain.commerce

import com.google.gson.annotations.SerializedName

data class CustomerSession(
    @SerializedName("customerAccessToken") val newCustomerAccessToken: CustomerAccessToken?,
    @SerializedName("customerSessionToken") val customerSessionToken: SessionToken?,
    @SerializedName("storefrontSessionToken") val storefrontSessionToken: SessionToken?,
)
