/*
 * Event-logging request body with a token, an event name, customer fields nested as an object and
 * a flat string map of extra properties, all of them nullable.
 */
package co.belvirex.app.models.klaviyo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LogEventKlaviyoRequest(
    @Expose
    @SerializedName("token")
    val token: String? = null,

    @Expose
    @SerializedName("event")
    val event: String? = null,

    @Expose
    @SerializedName("customer_properties")
    val customerProperties: CustomerProperties? = null,

    @Expose
    @SerializedName("properties")
    val properties: Map<String, String>? = null
)
