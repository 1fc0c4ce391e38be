/*
 * Loads the user's subscriptions and turns them into list rows for the subscriptions screen,
 * exposing the results through LiveData. Every load ends in onFetchSubscriptionsFinished, which
 * decides between list and empty state and stops the loading indicator. A network load fetches the
 * customer and then the charges and subscriptions. A return from the details screen instead
 * re-reads the repository's local copy. Both paths build the same Active and Paused sections. A
 * logged-out user gets only a login event and no loading.
 */
package co.belvirex.app.subscriptions.modules.subscriptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.enums.recharge.SubscriptionStatus
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class SubscriptionsViewModel(
    private val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
) : BaseViewModel() {

    // -- LiveData

    val subscriptionItemsLiveData = MutableLiveData<List<SubscriptionItem>>()
    val showSubscriptionsListLiveData = MutableLiveData<Boolean>()
    val showLoginUserLiveData = SingleLiveEvent<Unit>()

    // -- Lifecycle

    init {
        // The fetch starts as soon as the view model is constructed, so the first emission is
        // either the login event or the loading state.
        fetchSubscriptions()
    }

    // -- Activity Result

    fun onActivityResult(requestCode: Int) {
        // Request code used when opening the subscription details screen
        if (requestCode != 1059) return

        // This rebuilds the sections from the local copy without a network call.
        onFetchSubscriptionsFinished(subscriptionsRepository.getLocalSubscriptions())
    }

    // -- Action

    fun swipeRefreshTriggered() {
        fetchSubscriptions()
    }

    // -- Fetch

    fun fetchSubscriptions() {
        val isUserLoggedIn = userRepository.isUserLoggedIn()
        // When logged out, only the login event fires: loading is not shown and neither list
        // LiveData is posted.
        if (!isUserLoggedIn) {
            showLoginUserLiveData.call()
            return
        }

        viewModelScope.launch {
            try {
                showLoading()

                // The customer fetch comes first. Its result is unused here, but if it throws, the
                // subscriptions call is skipped and control goes to the catch block.
                subscriptionsRepository.fetchCustomer()
                val subscriptionsResponse = subscriptionsRepository.fetchChargesAndSubscriptions()

                onFetchSubscriptionsFinished(subscriptionsResponse.subscriptions)
            } catch (e: Exception) {
                // Any exception shows the empty state and hides loading before the generic error
                // message is posted.
                onFetchSubscriptionsFinished()
                showErrorLiveEvent.postValue(resourceRepository.getString(R.string.error_message_generic))
            }
        }
    }

    private fun buildSubscriptionItems(subscriptions: List<Subscription>) {
        // The list is split on ACTIVE versus every other status, so any status other than ACTIVE
        // lands in the paused section. For example, [A active, B paused, C active] becomes [Active
        // header, A, C, Paused header, B], with the original order kept inside each section.
        val activeSubscriptions = subscriptions
            .filter { it.status == SubscriptionStatus.ACTIVE }
            .map { SubscriptionItem.Cell(it) }

        val pausedSubscriptions = subscriptions
            .filter { it.status != SubscriptionStatus.ACTIVE }
            .map { SubscriptionItem.Cell(it) }

        val items = mutableListOf<SubscriptionItem>().apply {
            // A section with no entries gets no header at all.
            if (activeSubscriptions.isNotEmpty()) {
                add(
                    SubscriptionItem.Header(
                        titleRes = R.string.active_section_title,
                        iconRes = R.drawable.ic_active_subscription,
                        backgroundColorRes = R.color.bg_active,
                    )
                )
                addAll(activeSubscriptions)
            }

            if (pausedSubscriptions.isNotEmpty()) {
                add(
                    SubscriptionItem.Header(
                        titleRes = R.string.inactive_section_title,
                        iconRes = R.drawable.ic_paused_subscription,
                        backgroundColorRes = R.color.bg_paused,
                    )
                )
                addAll(pausedSubscriptions)
            }
        }

        subscriptionItemsLiveData.postValue(items)
    }

    private fun onFetchSubscriptionsFinished(subscriptions: List<Subscription>? = null) {
        // A null list (the error path) or an empty list shows the empty state. In that case the
        // items LiveData is not posted, so the adapter keeps its previous rows while they are
        // hidden.
        if (subscriptions.isNullOrEmpty()) {
            showSubscriptionsListLiveData.postValue(false)
        } else {
            buildSubscriptionItems(subscriptions)
            showSubscriptionsListLiveData.postValue(true)
        }

        // This runs on both branches, so every load ends with the refresh spinner stopped.
        hideLoading()
    }

}
