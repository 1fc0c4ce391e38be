/*
 * Backs a subscription detail screen. It loads one subscription from the full
 * charges-and-subscriptions fetch and keeps two copies of it: a stored baseline and an editable
 * copy. Frequency and quantity edits change the editable copy in place and then reassign it, so
 * Save shows only while the two copies differ. Skip, unskip, deactivate and reactivate first post
 * a confirmation dialog type that carries the repository call to run. Successful actions and saves
 * go through updateSubscription, which refetches and resets both copies through
 * setupSubscriptions, and loading is hidden once the address arrives, when there is no address id,
 * or in onError.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.subscriptions.utils.enums.ConfirmationDialogType
import co.belvirex.app.subscriptions.utils.pokos.Frequency
import co.belvirex.app.subscriptions.utils.pokos.FrequencyDialogData
import co.belvirex.app.utils.enums.recharge.SubscriptionStatus
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import kotlinx.coroutines.launch
import kotlin.reflect.KSuspendFunction1
import kotlin.reflect.KSuspendFunction2

/**
 * The repositories and the logger default to shared singletons, and tests can pass their own
 * implementations through the constructor.
 */
class SubscriptionDetailsViewModel(
    private val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository,
    private val subscriptionProductsRepository: SubscriptionProductsRepositoryInterface = SubscriptionProductsRepository,
    private val logger: LogHelperInterface = LogHelper,
) : BaseViewModel() {

    val subscriptionLiveData: MutableLiveData<Subscription> = MutableLiveData()
    val isSubscriptionActiveLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isOrderSkippedLiveData = MutableLiveData<Boolean>()
    val addressLiveData = MutableLiveData<String>()

    val showSaveLiveData = MutableLiveData<Boolean>()

    val errorLiveEvent = SingleLiveEvent<BelvirexError>()
    val showSubscriptionFrequenciesLiveEvent = SingleLiveEvent<FrequencyDialogData>()
    val showQuantityLiveEvent = SingleLiveEvent<Int>()
    val showSubscriptionUpdatedLiveEvent = SingleLiveEvent<Unit>()
    val closeScreenLiveEvent = SingleLiveEvent<Unit>()
    val showConfirmationLiveEvent = SingleLiveEvent<ConfirmationDialogType>()
    val showAddressesLiveEvent = SingleLiveEvent<Subscription>()

    /**
     * The setter re-evaluates Save visibility by comparing this copy with storedSubscription using
     * equals. Changing a property in place does not run the setter, so the edit handlers reassign
     * the field to itself afterwards.
     */
    private var currentSubscription: Subscription? = null
        set(newValue) {
            field = newValue
            showSaveLiveData.postValue(newValue != storedSubscription)
        }
    /**
     * Holds the last version received from the server and serves as the baseline for detecting
     * unsaved edits.
     */
    private var storedSubscription: Subscription? = null
    private var address: BelvirexAddress? = null

    /**
     * Fetches the subscription with the given id and sets the elements of the UI
     */
    fun setup(subscriptionId: Int?) {
        // If no subscription matches, including when the id is null, onError runs with no
        // exception and the user sees a generic error.
        viewModelScope.launch {
            try {
                showLoading()
                subscriptionsRepository.fetchChargesAndSubscriptions().subscriptions
                    .firstOrNull { it.id == subscriptionId }
                    ?.let { setupSubscriptions(it) }
                    ?: onError()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Reloads the subscription currently shown, using the id taken from the displayed LiveData
     * value.
     */
    fun onActivityResult() {
        setup(subscriptionLiveData.value?.id)
    }

    /**
     * Uses the queued charge id; if that id or the subscription id is null, the user gets a
     * generic error instead of a dialog.
     */
    fun skipNextChargeClicked() {
        performSubscriptionAction(
            currentSubscription?.queuedCharge?.id,
            subscriptionsRepository::skipCharge,
            ConfirmationDialogType.SKIP,
        )
    }

    /**
     * Uses the skipped charge id rather than the queued one.
     */
    fun unskipNextChargeClicked() {
        performSubscriptionAction(
            currentSubscription?.skippedCharge?.id,
            subscriptionsRepository::unskipCharge,
            ConfirmationDialogType.UNSKIP,
        )
    }

    /**
     * Calls the single-argument overload, which needs only the subscription id.
     */
    fun deactivateClicked() {
        performSubscriptionAction(
            subscriptionsRepository::deactivateSubscription,
            ConfirmationDialogType.DEACTIVATE,
        )
    }

    fun reactivateClicked() {
        performSubscriptionAction(
            subscriptionsRepository::activateSubscription,
            ConfirmationDialogType.REACTIVATE,
        )
    }

    fun shippingAddressClicked() {
        // Address changes are allowed only while the last posted status is active.
        if (isSubscriptionActiveLiveData.value != true) return
        subscriptionLiveData.value?.let { showAddressesLiveEvent.postValue(it) }
    }

    fun editFrequencyClicked() {
        if (isSubscriptionActiveLiveData.value != true) return

        // The dialog opens only when the product is a LegacyRechargeProduct and the current
        // interval matches one of its options. For example, with options 1, 2 and 4 and a current
        // interval of 2, index 1 is preselected. With a current interval of 3, nothing is shown.
        viewModelScope.launch {
            try {
            currentSubscription?.let { sub ->
                sub.shopifyProductId?.let { shopifyProductId ->
                    val product = subscriptionProductsRepository.getSubscriptionProduct(shopifyProductId)
                    (product as? LegacyRechargeProduct)?.let { rechargeProduct ->
                        val frequencies = rechargeProduct.intervalFrequencyOptions?.map {
                            // Every option uses the product's single orderIntervalUnit as its unit
                            // label.
                            Frequency(
                                it.toInt(),
                                rechargeProduct.orderIntervalUnit.toString(),
                            )
                        } ?: emptyList()

                        frequencies.indexOfFirst {
                            it.interval == currentSubscription?.chargeIntervalFrequency
                        }.takeIf { it != -1 }?.let { index ->
                            showSubscriptionFrequenciesLiveEvent.postValue(
                                FrequencyDialogData(index, frequencies)
                            )
                        }
                    }
                }
            }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    fun editQuantityClicked() {
        if (isSubscriptionActiveLiveData.value != true) return
        // A quantity below 1 is offered as 1. For example, 0 is shown as 1 and 3 is shown as 3.
        showQuantityLiveEvent.postValue(
            (if (currentSubscription?.quantity.orZero() >= 1) currentSubscription?.quantity else 1).orZero()
        )
    }

    /**
     * Sets the charge interval and the order interval to the same value.
     */
    fun frequencySelected(frequency: Frequency) {
        currentSubscription?.let { sub ->
            sub.chargeIntervalFrequency = frequency.interval
            sub.orderIntervalFrequency = frequency.interval
        }
        // The self-assignment runs the setter so that the Save button reflects the in-place edit.
        currentSubscription = currentSubscription
        // Shows the pending, unsaved value on screen.
        currentSubscription?.let { subscriptionLiveData.postValue(it) }
    }

    fun quantitySelected(quantity: Int) {
        currentSubscription?.let { sub ->
            sub.quantity = quantity
        }
        currentSubscription = currentSubscription
        currentSubscription?.let { subscriptionLiveData.postValue(it) }
    }

    /**
     * Does nothing when no subscription is loaded. The server's response is passed on, and
     * updateSubscription refetches before refreshing the screen.
     */
    fun saveClicked() {
        viewModelScope.launch {
            currentSubscription?.let { sub ->
                try {
                    showLoading()
                    val updatedSub = subscriptionsRepository.updateSubscription(sub)
                    updateSubscription(updatedSub)
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

    /**
     * When there are unsaved edits, leaving requires confirmation. The close action is stored on
     * the LEAVE_UNSAVED constant itself and replaces any action stored there earlier.
     */
    fun onBackPressed() {
        if (currentSubscription != storedSubscription) {
            ConfirmationDialogType.LEAVE_UNSAVED.apply {
                confirmationAction = {
                    closeScreenLiveEvent.postCall()
                }
            }.also { type ->
                showConfirmationLiveEvent.postValue(type)
            }
        } else {
            closeScreenLiveEvent.postCall()
        }
    }

    /**
     * Used for actions that target a charge, and the repository call receives the charge id first
     * and then the subscription id. Loading starts only when the user confirms, not when the
     * dialog is posted.
     */
    private fun performSubscriptionAction(
        currentChargeId: Int?,
        subscriptionAction: KSuspendFunction2<Int, Int, Subscription>,
        confirmationDialogType: ConfirmationDialogType,
    ) {
        safeLet(currentChargeId, currentSubscription?.id) { chargeId, subscriptionId ->
            confirmationDialogType.confirmationAction = {
                showLoading()
                viewModelScope.launch {
                    try {
                        updateSubscription(subscriptionAction(chargeId, subscriptionId))
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
            }
            showConfirmationLiveEvent.postValue(confirmationDialogType)
        } ?: onError()
    }

    /**
     * Used for actions that target the whole subscription. A null result is allowed and is handled
     * by updateSubscription.
     */
    private fun performSubscriptionAction(
        subscriptionAction: KSuspendFunction1<Int, Subscription?>,
        confirmationDialogType: ConfirmationDialogType,
    ) {
        currentSubscription?.id?.let { subscriptionId ->
            confirmationDialogType.apply {
                confirmationAction = {
                    showLoading()
                    viewModelScope.launch {
                        try {
                            updateSubscription(subscriptionAction(subscriptionId))
                        } catch (e: Exception) {
                            onError(e)
                        }
                    }
                }
            }.also {
                showConfirmationLiveEvent.postValue(it)
            }
        } ?: onError()
    }

    /**
     * Refetches all subscriptions so the screen shows server state after an action. If the refetch
     * does not contain this id, the passed subscription is used instead.
     */
    private fun updateSubscription(subscription: Subscription?) {
        viewModelScope.launch {
            try {
                val subscriptions = subscriptionsRepository.fetchChargesAndSubscriptions().subscriptions
                val mostUpdatedSubscription = subscriptions.firstOrNull { it.id == subscription?.id }
                    ?: subscription

                mostUpdatedSubscription?.let {
                    setupSubscriptions(it)
                }

                // Posted only after a successful refetch.
                showSubscriptionUpdatedLiveEvent.postCall()
            } catch (e: Exception) {
                // If the refetch fails, the screen falls back to the action's result without
                // showing an error or the updated event.
                subscription?.let { setupSubscriptions(it) }
            }
        }
    }

    /**
     * Makes separate copies so that edits to the current copy cannot change the baseline. The
     * stored copy is assigned first so the setter compares against the new baseline.
     */
    private fun setupSubscriptions(subscription: Subscription) {
        storedSubscription = subscription.copy()
        currentSubscription = subscription.copy()
        subscriptionLiveData.postValue(subscription)
        // Only ACTIVE counts as active, and that flag gates the address, frequency and quantity
        // edits.
        isSubscriptionActiveLiveData.postValue(subscription.status == SubscriptionStatus.ACTIVE)
        isOrderSkippedLiveData.postValue(subscription.skippedCharge.isNotNull())

        // Loading is hidden here only when there is no address id; otherwise
        // getSubscriptionAddress hides it.
        subscription.addressId?.let {
            getSubscriptionAddress(it.toString())
        } ?: hideLoading()
    }

    private fun getSubscriptionAddress(addressId: String) {
        viewModelScope.launch {
            try {
                // The address is kept in the field as well as formatted for display.
                address = subscriptionsRepository.getAddress(addressId)
                address?.getAddressWithName()?.let { addressLiveData.postValue(it) }
                hideLoading()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Logs the exception if one is given. A UserException keeps its message and message resource,
     * while any other exception, or none, becomes a default error.
     */
    private fun onError(exception: Exception? = null) {
        logger.logError(
            LogHelper.getTAG(this),
            exception?.message,
            exception
        )
        val error = if (exception is UserException) {
            BelvirexError(exception.message, exception.messageRes)
        } else {
            BelvirexError()
        }

        // Loading is hidden before the error is posted, so no failed path leaves the spinner
        // showing.
        hideLoading()
        errorLiveEvent.postValue(error)
    }
}
