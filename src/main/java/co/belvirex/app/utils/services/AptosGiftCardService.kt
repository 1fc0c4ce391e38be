/*
 * Declares one suspending Retrofit POST that sends a gift-card request to whatever relative path
 * the caller supplies and decodes the gift-card response.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.models.giftcard.requests.AptosGiftCardRequest
import co.belvirex.app.models.giftcard.responses.AptosGiftCardResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AptosGiftCardService {
    @POST("{path}")
    suspend fun processGiftCard(
        @Path(value = "path") path: String,
        @Body body: AptosGiftCardRequest
    ): AptosGiftCardResponse
}
