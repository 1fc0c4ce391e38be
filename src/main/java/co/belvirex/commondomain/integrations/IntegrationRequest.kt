/*
 * Request body carrying an app id, a version defaulting to Schema.SUPPORTED_VERSION, and an action
 * map whose values may be of any type.
 */
package co.belvirex.commondomain.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IntegrationRequest(
    @SerializedName(Schema.APP_ID)
    @Expose
    val appId: String? = null,

    @SerializedName(Schema.VERSION)
    @Expose
    val version: String? = Schema.SUPPORTED_VERSION,

    @SerializedName(Schema.ACTION)
    @Expose
    val action: Map<String, Any?>? = null,
) {
    object Schema {
        const val APP_ID = "appId"
        const val VERSION = "version"
        const val ACTION = "action"
        const val SUPPORTED_VERSION = "1.0.0"
    }
}
