/*
 * Nullable customer fields for an event body; the escaped key puts a literal dollar sign in the
 * JSON name.
 */
package co.belvirex.app.models.klaviyo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerProperties(
    @Expose
    @SerializedName("\$email")
    val email: String? = null,

    @Expose
    @SerializedName("Mobile Timezone")
    val timezone: String? = null
)
