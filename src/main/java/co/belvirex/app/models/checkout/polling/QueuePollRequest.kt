/*
 * Request body Gson writes for a queue poll: a query string, plus the queue token under variables.
 */
package co.belvirex.app.models.checkout.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QueuePollRequest(
    @Expose
    @SerializedName("query")
    val query: String,
    @Expose
    @SerializedName("variables")
    val variables: QueuePollTokenVariable
)
