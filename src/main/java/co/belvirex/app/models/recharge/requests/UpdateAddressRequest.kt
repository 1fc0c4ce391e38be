/*
 * Pairs an address id with a LegacyRechargeAddress payload, which Gson writes under the camelCase
 * key addressId and the key data.
 */
package co.belvirex.app.models.recharge.requests

import co.belvirex.app.models.checkout.legacyrecharge.LegacyRechargeAddress
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateAddressRequest(
    @Expose @SerializedName("addressId") var addressId: Int? = null,
    @Expose @SerializedName("data") var address: LegacyRechargeAddress? = null
)
