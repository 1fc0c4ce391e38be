/*
 * Reads the "loyalty" JSON object as a LoyaltyLion and also inherits the "token" field, so callers
 * can treat it like any other customer response.
 */
package co.belvirex.app.loyalty.models.responses

import co.belvirex.app.loyalty.models.loyalty.loyaltylion.LoyaltyLion
import co.belvirex.commondomain.models.Loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * LoyaltyLion specific response
 */
data class CustomerResponseResultLoyaltyLion(
    @Expose @SerializedName("loyalty") val loyaltyLion: LoyaltyLion?
) : BaseCustomerResponseResult() {
    /**
     * Returns the parsed object as it is. It is null when the key is missing.
     */
    override fun getLoyalty(): Loyalty? = loyaltyLion
}
