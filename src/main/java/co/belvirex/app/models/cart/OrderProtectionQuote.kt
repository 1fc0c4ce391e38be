/*
 * Pairs an order protection premium amount with its optional quote id.
 */
package co.belvirex.app.models.cart

data class OrderProtectionQuote(
    val premiumAmount: Float,
    val quoteId: String?
)
