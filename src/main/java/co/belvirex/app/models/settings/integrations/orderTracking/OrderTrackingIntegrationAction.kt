/*
 * An action read from JSON with a name and free-form params; either may be absent and then stays
 * null.
 */
package co.belvirex.app.models.settings.integrations.orderTracking

import com.google.gson.annotations.SerializedName

data class OrderTrackingIntegrationAction(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("params")
    val params: Map<String, Any>? = null
)
