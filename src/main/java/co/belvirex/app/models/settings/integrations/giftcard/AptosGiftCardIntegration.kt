/*
 * Holds the gift card processing endpoint read from the JSON key giftcardProcessingEndpoint, or
 * null when that key is missing.
 */
package co.belvirex.app.models.settings.integrations.giftcard

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AptosGiftCardIntegration(
    @Expose
    @SerializedName("giftcardProcessingEndpoint")
    val endpoint: String? = null
): Integration()
