/*
 * Names a charge and a subscription by integer ids, serialized under the camelCase keys chargeId
 * and subscriptionId.
 */
package co.belvirex.app.models.recharge.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateChargeRequest(
    @Expose @SerializedName("chargeId") var chargeId: Int? = null,
    @Expose @SerializedName("subscriptionId") var subscriptionId: Int? = null,
)
