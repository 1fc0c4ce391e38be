/*
 * Turns the "loyalty" JSON object into a LoyaltySwell, which callers read as a generic Loyalty
 * with the inherited token.
 */
package co.belvirex.app.loyalty.models.responses

import co.belvirex.app.loyalty.models.loyalty.swell.LoyaltySwell
import co.belvirex.commondomain.models.Loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Swell specific response
 */
data class CustomerResponseResultSwell(
    @Expose @SerializedName("loyalty") val loyaltySwell: LoyaltySwell?
) : BaseCustomerResponseResult() {
    /**
     * Passes the parsed field through as it is. It is null if missing.
     */
    override fun getLoyalty(): Loyalty? = loyaltySwell
}
