/*
 * Callback that forwards its string result, null included, unchanged to the repository's secure
 * payment challenge live data.
 */
package co.belvirex.app.utils.repositories.checkout

internal object CheckoutRepositoryCompleteNativeCheckoutCompletedCheckoutClosure : (String?) -> Unit {
    override fun invoke(byResult: String?) {
        CheckoutRepository.showSecurePaymentChallengeLiveData.postValue(byResult)
    }
}
