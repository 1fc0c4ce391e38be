/*
 * Converts the app's card model into the Shopify Buy SDK card and vaults it through CardClient,
 * returning the vault token as a String from a suspend call. Errors from building the SDK card
 * become UserException before any vault call starts. Vault results arrive through the enqueue
 * callback and go to the success or failure lambda of SuspendAsyncHelper.runAsSuspendAsync.
 */
package co.belvirex.app.utils.dataSources.shopify.creditcard

import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException
import com.shopify.buy3.CardClient
import com.shopify.buy3.CardVaultResult

object CreditCardDataSource : CreditCardDataSourceInterface {

    /**
     * Endpoint that CardClient sends the card details to for vaulting.
     */
    private const val VAULT_SERVER_URL = "https://elb.deposit.shopifycs.com/sessions"

    @Throws(UserException::class)
    override suspend fun vaultCreditCard(creditCard: CreditCard): String {
        // A null first or last name is sent as an empty string, and expiry numbers are sent as
        // text, so month 3 becomes "3".
        val card = try {
            com.shopify.buy3.CreditCard(
                creditCard.cardNumber,
                creditCard.firstName ?: "",
                creditCard.lastName ?: "",
                creditCard.expiryMonth.toString(),
                creditCard.expiryYear.toString(),
                creditCard.cvv
            )
        } catch (e: Exception) {
            // The wrapped exception keeps only the original message, not the original exception.
            throw UserException(e.message)
        }
        return SuspendAsyncHelper.runAsSuspendAsync { success, failure ->
            val cardClient = CardClient()
            cardClient.vault(card, VAULT_SERVER_URL).enqueue { result: CardVaultResult ->
                when (result) {
                    is CardVaultResult.Success -> {
                        success(result.token)
                    }
                    is CardVaultResult.Failure -> {
                        failure(result.exception)
                    }
                }
            }
        }
    }
}
