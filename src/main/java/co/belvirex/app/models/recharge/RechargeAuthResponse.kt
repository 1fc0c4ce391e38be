package co.belvirex.app.models.recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The token a Parse function hands back for calls on behalf of the customer. */
class RechargeAuthResponse(
    @Expose @SerializedName("result") val authToken: String? = null
)
