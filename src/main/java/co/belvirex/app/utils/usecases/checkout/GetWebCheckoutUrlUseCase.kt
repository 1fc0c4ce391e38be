/*
 * Builds the web checkout destination. The checkout repository completes a web checkout for the
 * payment type, and its URL is returned together with request headers. A null payment type counts
 * as web checkout both in that request and in the returned type.
 */
package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import java.util.HashMap

class GetWebCheckoutUrlUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val userRepository: UserRepositoryInterface = UserRepository
) {

    suspend operator fun invoke(paymentMethod: PaymentType?): CheckoutNavigation.WebCheckout {
        return CheckoutNavigation.WebCheckout(
            url = checkoutRepository.completeWebCheckout(paymentMethod ?: PaymentType.WEB_CHECKOUT),
            headers = getWebCheckoutHeaders(),
            paymentType = paymentMethod ?: PaymentType.WEB_CHECKOUT
        )
    }

    private fun getWebCheckoutHeaders(): HashMap<String, String> {
        // The header carries the customer access token only when the user is logged in and the
        // token is not blank. Otherwise the map is empty, so guests send no token.
        val customerAccessToken = userRepository.belvirexCustomer?.userTokens?.customerAccessToken

        return if (userRepository.isUserLoggedIn() && !customerAccessToken.isNullOrBlank()) {
            hashMapOf("X-Shopify-Customer-Access-Token" to customerAccessToken)
        } else {
            hashMapOf()
        }
    }

}
