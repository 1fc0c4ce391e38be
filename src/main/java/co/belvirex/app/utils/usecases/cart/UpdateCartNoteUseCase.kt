/*
 * Stores the cart note locally and, when a checkout exists, also sends it to that checkout.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.interfaces.UpdateCartNoteUseCaseInterface
import javax.inject.Inject

class UpdateCartNoteUseCase @Inject constructor(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val preferencesHelper: PreferencesHelperInterface
) : UpdateCartNoteUseCaseInterface {

    /**
     * Saves local note and updates the checkout, if it exists
     */
    override suspend operator fun invoke(note: String) {
        // With no checkout yet, only the local preferences copy is written.
        if (checkoutRepository.checkout != null) {
            checkoutRepository.updateCheckoutNote(note.orEmpty())
        }
        // Reached only after the checkout update returns, so a throwing update leaves the stored
        // note unchanged.
        preferencesHelper.cartNote = note
    }
}
