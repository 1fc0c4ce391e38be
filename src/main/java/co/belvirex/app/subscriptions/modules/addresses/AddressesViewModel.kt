/*
 * Manages a screen for changing the address of one subscription. setup fetches the subscription's
 * current address from the repository, keeps it as both the stored and the selected address, and
 * publishes the locally cached addresses as items with the selected one flagged. Picking an
 * address changes only the selection and shows the save button while it differs from the stored
 * address; saveClicked then sends the update. onActivityResult fetches the subscription again and
 * reruns setup. Each failure is logged, hides loading and posts an error event.
 */
package co.belvirex.app.subscriptions.modules.addresses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.subscriptions.utils.pokos.AddressItem
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import kotlinx.coroutines.launch

class AddressesViewModel(
    private val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository
) : BaseViewModel() {

    // Data
    private var subscriptionId: Int? = null
    /**
     * Address currently on the subscription; updateSelectedAddress compares the selection against
     * it to decide whether saving is offered.
     */
    private var storedAddress: BelvirexAddress? = null
    private var selectedAddress: BelvirexAddress? = null

    // LiveData
    val addressItemsLiveData = MutableLiveData<List<AddressItem>>()
    val showSaveLiveData = MutableLiveData<Boolean>()

    // Live events
    val showBelvirexErrorLiveEvent = SingleLiveEvent<BelvirexError>()
    val showNewAddressLiveEvent = SingleLiveEvent<Int>()
    val showSubscriptionUpdatedLiveEvent = SingleLiveEvent<Unit>()

    val themeColorsV1: ColorsV1.ThemeColorsV1? get() = themesRepository.themeColorsV1

    fun setup(subscription: Subscription?) {
        // A null result means the subscription, its address id or its id was missing, and is
        // reported as an error.
        val setup = safeLet(subscription?.addressId, subscription?.id) { addressId, id ->
            subscriptionId = id
            // The address id is passed as a string because getAddress takes one; the fetch runs
            // asynchronously, so both addresses keep their old values until it finishes.
            updateStoredAddress(addressId.toString())
        }
        if (setup == null) { onError() }
    }

    fun onActivityResult() {
        viewModelScope.launch {
            try {
                // A local copy lets the null check smart-cast the mutable property.
                val subscriptionId = subscriptionId
                if (subscriptionId == null) {
                    onError()
                    return@launch
                }

                val subscription = subscriptionsRepository.getSubscription(id = subscriptionId)
                setup(subscription)
            } catch (e: Exception) { onError(e) }
        }
    }

    fun addressSelected(address: BelvirexAddress) { updateSelectedAddress(address) }

    fun addNewAddressClicked() {
        // Does nothing until setup has stored a subscription id.
        subscriptionId?.let { showNewAddressLiveEvent.postValue(it) }
    }

    fun saveClicked() {
        viewModelScope.launch {
            try {
                showLoading()

                // Saving needs both an id on the selected address and a subscription id; otherwise
                // the result is null and an error is shown.
                val save = suspendingSafeLet(selectedAddress?.id, subscriptionId) { addressId, subscriptionId ->
                    subscriptionsRepository.updateSubscriptionAddress(
                        subscriptionId = subscriptionId,
                        addressId = addressId
                    )
                    // Posted only after the repository update returns without throwing.
                    showSubscriptionUpdatedLiveEvent.postValue(Unit)
                }
                if (save == null) { onError() }
            } catch (e: Exception) { onError(e) }
        }
    }

    private fun updateStoredAddress(addressId: String) {
        viewModelScope.launch {
            try {
                val address = subscriptionsRepository.getAddress(addressId = addressId)
                storedAddress = address
                updateSelectedAddress(address)
            } catch (e: Exception) { onError(e) }
        }
    }

    private fun updateSelectedAddress(address: BelvirexAddress?) {
        selectedAddress = address
        // Right after setup both addresses are equal, so save is hidden; picking another address
        // shows it, and picking the original again hides it.
        showSaveLiveData.postValue(storedAddress != selectedAddress)
        reloadAddresses()
    }

    private fun reloadAddresses() {
        // Items are flagged by equality with the selected address, so no item is flagged if the
        // selection is not in the local list.
        val addresses = subscriptionsRepository.getLocalAddresses().map { AddressItem(it, it == selectedAddress) }
        addressItemsLiveData.postValue(addresses)
        // Reloading also ends any loading state started earlier.
        hideLoading()
    }

    private fun onError(exception: Exception? = null) {
        // The tag comes from LogHelper's TAG extension, evaluated on this view model.
        val tag = with(LogHelper) { this@AddressesViewModel.TAG }
        logger.logError(tag = tag, message = exception?.message, throwable = exception)
        // Only UserException carries a message and message resource for the user; any other
        // exception, or none, gets a default error.
        val error = when (exception) {
            is UserException -> BelvirexError(message = exception.message, messageRes = exception.messageRes)
            else -> BelvirexError()
        }
        hideLoading()
        showBelvirexErrorLiveEvent.postValue(error)
    }
}
