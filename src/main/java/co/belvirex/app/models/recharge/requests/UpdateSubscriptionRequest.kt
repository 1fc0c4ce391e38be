/*
 * Wraps a SubscriptionRequest under the key data, with the target subscription's id beside it as
 * subscriptionId.
 */
package co.belvirex.app.models.recharge.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateSubscriptionRequest(
    @Expose @SerializedName("subscriptionId") var subscriptionId: Int? = null,
    @Expose @SerializedName("data") var subscription: SubscriptionRequest? = null
)
