/*
 * Turns card input into the app's CreditCard model for checkout. Typed cards go through
 * addCreditCard. When valid, it stores the card in the checkout repository, filling the holder's
 * name from the current shipping address, and then fires finishLiveEvent. Otherwise it emits a
 * string resource id on errorLiveEvent. Scanned cards go through creditCardScanned, which only
 * publishes the card on creditCardLiveData for the screen to fill in. Nothing is saved to the
 * repository at that point.
 */
package co.belvirex.app.checkout.modules.creditcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.belvirex.app.checkout.R

import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.SingleLiveEvent

class CreditCardViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) : ViewModel() {

    //----- Initializations
    // ----------------------------------------------------------------------------------------------------------------------
    val creditCardLiveData = MutableLiveData<CreditCard>()
    /**
     * Carries the string resource id of the message explaining why the entry was rejected.
     */
    val errorLiveEvent = SingleLiveEvent<Int>()
    /**
     * Fired once the card has been handed to the repository, so the screen can close.
     */
    val finishLiveEvent = SingleLiveEvent<Unit>()

    // ----------------------------------------------------------------------------------------------------------------------

    //----- Properties
    // ----------------------------------------------------------------------------------------------------------------------
    private val shippingAddress: BelvirexAddress?
        get() = checkoutRepository.shippingAddressLiveData.value

    /**
     * Read from the repository each time it is used. It is empty when no shipping address is set
     * or it has no first name, so a card can still be built.
     */
    private val firstName: String
        get() = shippingAddress?.firstName ?: ""

    private val lastName: String
        get() = shippingAddress?.lastName ?: ""

    // ----------------------------------------------------------------------------------------------------------------------

    //----- Public Methods
    // ----------------------------------------------------------------------------------------------------------------------
    fun addCreditCard(creditCard: com.devmarvel.creditcardentry.library.CreditCard, isValid: Boolean) {
        if (isValid) {
            // Names come from the shipping address at the moment of saving. The card image comes
            // from the detected card type.
            val card = CreditCard(
                expiryMonth = creditCard.expMonth,
                expiryYear = creditCard.expYear,
                cvv = creditCard.securityCode,
                cardNumber = creditCard.cardNumber,
                firstName = firstName,
                lastName = lastName,
                cardImage = creditCard.cardType.frontResource
            )
            // Stored before the finish event is posted, so the card has been handed over by the
            // time the screen reacts.
            checkoutRepository.updateCreditCard(card)
            finishLiveEvent.postCall()
        } else {
            // String resource ids: one for a missing card number, one for an invalid one
            errorLiveEvent.postValue(
                if (creditCard.cardNumber.isNullOrBlank()) R.string.credit_card_number_required else R.string.credit_card_invalid
            )
        }
    }

    /**
     * A null result leaves everything unchanged.
     */
    fun creditCardScanned(creditCard: io.card.payment.CreditCard?) {
        creditCard?.let {
            // No holder name or image is set here. This card only prefills the entry form, and it
            // must still pass through addCreditCard to be saved.
            val card = CreditCard(
                expiryMonth = creditCard.expiryMonth,
                expiryYear = creditCard.expiryYear,
                cvv = creditCard.cvv,
                cardNumber = creditCard.cardNumber
            )
            creditCardLiveData.postValue(card)
        }
    }
    // ----------------------------------------------------------------------------------------------------------------------
}
