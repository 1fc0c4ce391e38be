package co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The estimated delivery date (yyyy-MM-dd) the order-tracking integration gives for one shipping method. */
data class EstimatedDelivery(
    @Expose
    @SerializedName("shippingMethod")
    val shippingMethod: String,

    @Expose
    @SerializedName("estimatedDeliveryDate")
    val estimatedDeliveryDate: String? = null
)
