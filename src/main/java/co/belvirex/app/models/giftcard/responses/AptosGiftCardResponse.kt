/*
 * Gson-parsed reply whose fields are all nullable, so keys missing from the JSON stay null instead
 * of failing.
 */
package co.belvirex.app.models.giftcard.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AptosGiftCardResponse(
    @Expose @SerializedName("isSuccess") val isSuccess: Int?,
    @Expose @SerializedName("gCardNumber") val giftCardNumber: String?,
    @Expose @SerializedName("gCardBalance") val giftCardBalance: Double?,
    @Expose @SerializedName("gCardEligibleShopifyCollectionId") val giftCardEligibleShopifyCollectionId: String?,
    @Expose @SerializedName("ineligibleItemFail") val ineligibleItemFail: Int?
) {
    /**
     * True only when isSuccess is exactly 1; null, 0 or any other number counts as failure.
     */
    val successful get() = isSuccess == 1
}
