/*
 * Gate for the abandoned-checkout alert, plus a suspending fetch of its display data.
 */
package co.belvirex.app.utils.repositories.abandoned.checkout

import co.belvirex.commondomain.enums.payment.PaymentType

interface AbandonedCheckoutRepositoryInterface {
    fun isEnabled(): Boolean
    suspend fun fetchAbandonedCheckout(): Triple<List<String>, PaymentType, Boolean>
}
