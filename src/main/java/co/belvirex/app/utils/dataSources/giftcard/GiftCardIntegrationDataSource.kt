/*
 * Contract for a gift card integration: process a card, returning a card number or null, and
 * report whether a PIN is required.
 */
package co.belvirex.app.utils.dataSources.giftcard

import co.belvirex.app.utils.pokos.UserException

interface GiftCardIntegrationDataSource {
    @Throws(UserException::class)
    suspend fun processGiftCard(giftCardNumber: String?, giftCardPin: String?): String?
    fun isPinRequired(): Boolean
}
