/*
 * Parses the "loyalty" JSON object into a LoyaltySmile and exposes it as a Loyalty through the
 * shared base class.
 */
package co.belvirex.app.loyalty.models.responses

import co.belvirex.app.loyalty.models.loyalty.smile.LoyaltySmile
import co.belvirex.commondomain.models.Loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Smile specific response
 */
data class CustomerResponseResultSmile(
    @Expose @SerializedName("loyalty") val loyaltySmile: LoyaltySmile?
) : BaseCustomerResponseResult() {
    /**
     * Hands back the parsed field as it is. Absent JSON gives null.
     */
    override fun getLoyalty(): Loyalty? = loyaltySmile
}
