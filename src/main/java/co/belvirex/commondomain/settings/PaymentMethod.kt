/*
 * Gson model of a payment method; the JSON key "image" fills imageUrl, and both fields are
 * nullable.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("image")
    val imageUrl: String? = null
)
