/*
 * Contract for exchanging a card for a vault token String through a suspend call that may throw
 * UserException.
 */
package co.belvirex.app.utils.dataSources.shopify.creditcard

import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException

interface CreditCardDataSourceInterface {
    @Throws(UserException::class)
    suspend fun vaultCreditCard(creditCard: CreditCard): String
}
