/*
 * Gson model of one variant's availability in a queue poll response, read from its id and
 * available fields.
 */
package co.belvirex.app.models.checkout.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QueuePollProductVariantAvailability(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("available")
    val available: Boolean
)
