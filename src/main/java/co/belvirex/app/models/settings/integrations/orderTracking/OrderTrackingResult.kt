/*
 * Order tracking reply: estimates comes from the JSON key estimates and is null, not empty, when
 * that key is missing.
 */
package co.belvirex.app.models.settings.integrations.orderTracking

import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderTrackingResult(
    @Expose
    @SerializedName("estimates")
    val estimates: List<EstimatedDelivery>? = null
)
