package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * POKO for defining the selling plan option for subscriptions.
 *
 * @property value The option value. e.g. "Weekly".
 * @property name The option name. e.g. "Delivery Frequency".
 */
data class CustomBlockVariableSellingPlanOptions(
    @Expose
    @SerializedName("value")
    val value: String?,

    @Expose
    @SerializedName("name")
    val name: String?
)
