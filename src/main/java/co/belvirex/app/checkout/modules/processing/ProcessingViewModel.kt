/*
 * Finishes a checkout and reports the outcome to the processing screen. setup chooses free, native
 * or web completion from the payment type and the amount due, runs the repository call in
 * viewModelScope, and publishes results through LiveData. On success it copies the cart products
 * and posts COMPLETE. On failure it routes by exception type to an out-of-stock state, a user
 * message event or a generic error. A mediator relays the first secure payment challenge, and the
 * remaining methods answer post-purchase UI questions from preferences, configuration and feature
 * flags.
 */
package co.belvirex.app.checkout.modules.processing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.utils.enums.CheckoutState
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.pokos.OutOfStockError
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.isZero
import kotlinx.coroutines.launch

class ProcessingViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val contactSharingAutoPresentHelper: ContactSharingAutoPresentHelperInterface = BelvirexBaseApplication.getInstance().referralFeature.contactSharingAutoPresentHelper,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository
) : ViewModel() {

    /**
     * Carries a string resource id, and only for failures that are neither OutOfStockError nor
     * UserException.
     */
    var errorLiveEvent = SingleLiveEvent<Int>()
    /**
     * Carries the message of a UserException, which may be null.
     */
    var userErrorLiveEvent = SingleLiveEvent<String>()
    var checkoutStateLiveData: MutableLiveData<CheckoutState> = MutableLiveData()
    /**
     * Holds the cart items after a successful checkout, or the products reported by an
     * OutOfStockError.
     */
    var productsLiveData: MutableLiveData<List<CartItem>> = MutableLiveData()

    // Forwards only the first non-empty challenge; later ones are ignored while a value is set.
    private val showSecurePaymentChallengeMediatorLiveData = MediatorLiveData<String>().apply {
        addSource(checkoutRepository.showSecurePaymentChallengeLiveData) { value ->
            if (this.value.isNullOrEmpty() && !value.isNullOrEmpty()) {
                postValue(value)
            }
        }
    }

    val showSecurePaymentChallengeLiveData: LiveData<String>
        get() = showSecurePaymentChallengeMediatorLiveData

    fun setup(paymentType: PaymentType?) {
        // A null checkout, amount or isZero result becomes false through orFalse, so a missing
        // amount never takes the free path. For example, a due amount of 0.00 with a native
        // payment type goes to completeFreeCheckout.
        val shouldCompleteFreeCheckout =
            checkoutRepository.checkout?.paymentDue?.amountAsDecimal?.isZero().orFalse()
        if (shouldCompleteFreeCheckout && paymentType?.isNativeCheckout == true) {
            // PROCESSING is posted before the coroutine starts, so the screen can show progress
            // while the suspend call runs.
            checkoutStateLiveData.postValue(CheckoutState.PROCESSING)
            completeFreeCheckout()
        } else if (paymentType?.isNativeCheckout == true) {
            checkoutStateLiveData.postValue(CheckoutState.PROCESSING)
            completeNativeCheckout()
        } else {
            // A null or non-native payment type posts COMPLETE at once, before the repository's
            // web completion runs. That launched call is not awaited, and no result from it
            // reaches the LiveData here.
            checkoutCompleted()
            viewModelScope.launch { checkoutRepository.webCheckoutCompleted() }
        }
    }

    private fun completeNativeCheckout() {
        // checkoutCompleted runs only if the repository call returns without throwing. Any
        // Exception is passed to onFailedToCompleteCheckout instead, so COMPLETE is never posted
        // after a failure.
        viewModelScope.launch {
            try {
                checkoutRepository.completeNativeCheckout()
                checkoutCompleted()
            } catch (exception: Exception) {
                onFailedToCompleteCheckout(exception)
            }
        }
    }

    private fun completeFreeCheckout() {
        viewModelScope.launch {
            try {
                checkoutRepository.completeFreeCheckout()
                checkoutCompleted()
            } catch (exception: Exception) {
                onFailedToCompleteCheckout(exception)
            }
        }
    }

    private fun checkoutCompleted() {
        // Copies whatever the cart repository holds at this moment, which is null if that LiveData
        // was never set.
        productsLiveData.postValue(cartRepository.productsLiveData.value)
        checkoutStateLiveData.postValue(CheckoutState.COMPLETE)
    }

    private fun onFailedToCompleteCheckout(exception: Exception) {
        // The first matching branch wins, so OutOfStockError is tested before UserException. The
        // UserException and generic branches post only events and leave checkoutStateLiveData at
        // PROCESSING.
        when (exception) {
            is OutOfStockError -> {
                productsLiveData.postValue(exception.products)
                checkoutStateLiveData.postValue(CheckoutState.OUT_OF_STOCK)
            }
            is UserException -> {
                userErrorLiveEvent.postValue(exception.message)
            }
            else -> {
                errorLiveEvent.postValue(R.string.cart_checkout_failure)
            }
        }
    }

    fun shouldAutoPresentContactSharing(): Boolean {
        // Passes true when no first purchase has been recorded in preferences.
        return contactSharingAutoPresentHelper.shouldAutoPresentContactSharing(
            !preferencesHelper.hasMadeFirstPurchase
        )
    }

    fun shouldShowReviewDialog(): Boolean {
        // A null themeOptions or a null flag counts as disabled. The dialog is offered only while
        // the seen flag in preferences is still false.
        return belvirexConfiguration.themeOptions?.inAppReviewsEnabled == true &&
                !preferencesHelper.hasSeenInAppReviewDialog
    }

    fun logInAppReviewPrompted(wasPrompted: Boolean) {
        analyticsHelper.logInApReviewPrompted(wasPrompted)
    }

    fun shouldShowProductImages(): Boolean {
        return featureFlagRepository.isPostPurchaseItemsVisible()
    }
}
