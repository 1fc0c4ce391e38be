/*
 * Callback that signals checkout completion by posting Unit to the repository's finished live
 * event.
 */
package co.belvirex.app.utils.repositories.checkout

internal object CheckoutRepositoryPollCheckoutForCompletionClosure2 : () -> Unit {
    override fun invoke() {
        CheckoutRepository.checkoutFinishedLiveEvent.postValue(Unit)
    }
}
