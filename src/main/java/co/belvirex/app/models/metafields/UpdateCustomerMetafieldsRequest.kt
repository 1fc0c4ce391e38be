/*
 * Bundles the app id, customer access token, customer id, Storefront GraphQL version and the
 * metafields to change into one Gson-serializable request body.
 */
package co.belvirex.app.models.metafields

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateCustomerMetafieldsRequest(

    @SerializedName("appId")
    @Expose
    val appId: String,

    @SerializedName("customerAccessToken")
    @Expose
    val customerAccessToken: String,

    @SerializedName("customerId")
    @Expose
    val customerId: String,

    @SerializedName("storefrontGraphQLVersion")
    @Expose
    val storefrontGraphQLVersion: String,

    @SerializedName("metafields")
    @Expose
    val metafields: List<MetafieldToUpdate>

)
