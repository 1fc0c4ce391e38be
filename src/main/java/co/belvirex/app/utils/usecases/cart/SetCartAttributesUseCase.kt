/*
 * Stores the cart's custom attributes locally and, when a checkout exists, also sends them to that
 * checkout.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.interfaces.SetCartAttributesUseCaseInterface
import javax.inject.Inject
import kotlin.Pair

class SetCartAttributesUseCase @Inject constructor(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val preferencesHelper: PreferencesHelperInterface
) : SetCartAttributesUseCaseInterface {

    /**
     * Saves local attributes and updates the checkout, if it exists
     */
    override suspend operator fun invoke(attributes: List<Pair<String, String>>) {
        // With no checkout yet, only the local preferences copy is written.
        if (checkoutRepository.checkout != null) {
            checkoutRepository.updateCheckoutAttributes(attributes)
        }
        // Written after the checkout update, so if updateCheckoutAttributes throws, this line is
        // not reached and the local copy keeps its old value.
        preferencesHelper.cartCustomAttributes = attributes
    }
}
