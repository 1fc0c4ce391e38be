/*
 * Gson request body carrying a card number, PIN, lists of id and sku quantities, and an rfor
 * string.
 */
package co.belvirex.app.models.giftcard.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Callers may omit rfor, which then defaults to check_and_create_gift_card.
 */
data class AptosGiftCardRequest(
    @Expose @SerializedName("cnumber") val cardNumber: String,
    @Expose @SerializedName("cpin") val cardPin: String,
    @Expose @SerializedName("ids") val ids: List<AptosGiftCardRequestId>,
    @Expose @SerializedName("skus") val skus: List<AptosGiftCardRequestSku>,
    @Expose @SerializedName("rfor") val rfor: String = "check_and_create_gift_card"
)
