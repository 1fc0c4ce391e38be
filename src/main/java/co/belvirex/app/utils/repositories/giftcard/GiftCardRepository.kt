/*
 * Sends gift-card calls to the Aptos data source only when it reports itself enabled; otherwise
 * calls quietly return false or null.
 */
package co.belvirex.app.utils.repositories.giftcard

import co.belvirex.app.utils.dataSources.giftcard.AptosGiftCardDataSource
import co.belvirex.app.utils.dataSources.giftcard.GiftCardIntegrationDataSource
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.utilities.extensions.kotlin.orFalse

class GiftCardRepository {

    /**
     * A missing data source or a null answer counts as no PIN required.
     */
    fun isPinRequired() = getDataSource()?.isPinRequired().orFalse()

    /**
     * Builds a new data source instance on every call.
     */
    private fun getDataSource(): GiftCardIntegrationDataSource? =
        when {
            AptosGiftCardDataSource.isEnabled() -> AptosGiftCardDataSource()
            else -> null
        }

    /**
     * Returns null without processing anything when no integration is enabled.
     */
    @Throws(UserException::class)
    suspend fun processGiftCard(giftCardNumber: String, giftCardPin: String?) =
        getDataSource()?.processGiftCard(giftCardNumber, giftCardPin)
}
