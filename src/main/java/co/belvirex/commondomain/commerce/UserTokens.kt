/*
 * Carries a customer's tokens as nullable fields mapped to JSON keys through Gson annotations;
 * only the first two fields carry @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation reads and writes just those.
 */
package co.belvirex.commondomain.commerce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserTokens(

    @Expose
    @SerializedName("token")
    val customerAccessToken: String? = null,

    @Expose
    @SerializedName("expiration_string")
    val customerAccessTokenExpirationString: String? = null,

    @SerializedName("newCustomerAccessToken")
    val newCustomerAccessToken: CustomerAccessToken? = null,

    @SerializedName("customerSessionToken")
    val customerSessionToken: SessionToken? = null,

    @SerializedName("storefrontSessionToken")
    val storefrontSessionToken: SessionToken? = null,
)
