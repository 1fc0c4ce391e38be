/*
 * Holds optional subscription fields that Gson serializes under snake_case keys, covering
 * interval, charge frequency, quantity, cancellation reason and address id; each field defaults to
 * null.
 */
package co.belvirex.app.models.recharge.requests

import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Nested as the data payload of UpdateSubscriptionRequest, so these keys sit inside that object,
 * not at the top level.
 */
class SubscriptionRequest(
    @Expose @SerializedName("order_interval_frequency") var orderIntervalFrequency: Int? = null,
    @Expose @SerializedName("order_interval_unit") var orderIntervalUnit: RechargeOrderIntervalUnit? = null,
    @Expose @SerializedName("charge_interval_frequency") var chargeIntervalFrequency: Int? = null,
    @Expose @SerializedName("quantity") var quantity: Int? = null,
    @Expose @SerializedName("cancellation_reason") var cancellationReason: String? = null,
    @Expose @SerializedName("address_id") var addressId: Int? = null
)
