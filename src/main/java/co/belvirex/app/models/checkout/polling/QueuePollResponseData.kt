/*
 * Top-level Gson wrapper of a queue poll response, read from its data field.
 */
package co.belvirex.app.models.checkout.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QueuePollResponseData(
    @Expose
    @SerializedName("data")
    val data: QueuePollResponse
)
