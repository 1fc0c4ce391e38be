/*
 * Decides where checkout should go for a payment type and records that choice. When routing marks
 * the payment as full web checkout, the web URL use case builds the destination. Otherwise
 * checkout is native, with a null payment type defaulting to native credit card.
 */
package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.checkoutrouting.CheckoutRoutingRepository
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.enums.payment.PaymentType

class GetCheckoutDestinationUseCase(
    private val getWebCheckoutUrlUseCase: GetWebCheckoutUrlUseCase = GetWebCheckoutUrlUseCase(),
    private val checkoutRoutingRepository: CheckoutRoutingRepository = CheckoutRoutingRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) {

    suspend operator fun invoke(paymentMethod: PaymentType?): CheckoutNavigation {
        val nav = if (checkoutRoutingRepository.isFullWebCheckout(paymentMethod)) {
            getWebCheckoutUrlUseCase(paymentMethod)
        } else {
            CheckoutNavigation.NativeCheckout(paymentMethod ?: PaymentType.NATIVE_CREDIT_CARD)
        }
        // Saving nav.paymentType rather than paymentMethod stores the resolved default when the
        // input was null.
        checkoutRepository.saveLocalCheckout(nav.paymentType)
        return nav
    }

}
