/*
 * Subscription request body with four required strings; SerializedName sets JSON keys that differ
 * from the Kotlin names, such as variantId sent as variant.
 */
package co.belvirex.app.models.klaviyo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubscribeToBisKlaviyoRequest(

    @Expose
    @SerializedName("a")
    val key: String,

    @Expose
    @SerializedName("email")
    val email: String,

    @Expose
    @SerializedName("variant")
    val variantId: String,

    @Expose
    @SerializedName("platform")
    val platform: String
)
