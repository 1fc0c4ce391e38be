/*
 * Signals the end of a secure payment challenge by watching the checkout repository's challenge
 * stream. Each value from showSecurePaymentChallengeLiveData is bridged into
 * challengeFinishedLiveData, which emits Unit when that value is null or empty.
 */
package co.belvirex.app.checkout.modules.checkoutchallenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

class SecurePaymentChallengeViewModel(
    checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) : ViewModel() {

    //----- Initializations
    // ----------------------------------------------------------------------------------------------------------------------
    private val challengeFinishedMediatorLiveData = MediatorLiveData<Unit>()

    /**
     * Read-only view of the mediator, so screens can observe the signal but not post to it.
     */
    val challengeFinishedLiveData: LiveData<Unit> get() = challengeFinishedMediatorLiveData

    // ----------------------------------------------------------------------------------------------------------------------

    init {
        challengeFinishedMediatorLiveData.apply {
            addSource(checkoutRepository.showSecurePaymentChallengeLiveData) {
                // A null or empty value means finished, and a non-empty one emits nothing. The
                // source is only followed while challengeFinishedLiveData has an active observer.
                if (it.isNullOrEmpty()) challengeFinishedMediatorLiveData.postValue(Unit)
            }
        }
    }

    // ----------------------------------------------------------------------------------------------------------------------
}
