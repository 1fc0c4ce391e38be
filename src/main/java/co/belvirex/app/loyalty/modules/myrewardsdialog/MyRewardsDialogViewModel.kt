/*
 * Runs the rewards dialog. It waits for the loyalty account to report readiness, then fetches the
 * balance and redeemable rewards, and turns them into purchasable and unclaimed item lists plus
 * banner texts for the view. Clicks move a single selection across both lists: picking in one list
 * clears the other. Applying either applies an unclaimed reward or redeems and applies a
 * purchasable one, then notifies the listener and dismisses. The selection lives in
 * `selectedReward` and two positions, and `redeemReward` reads all three to choose which path to
 * take.
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.loyalty.utils.exceptions.ApplyLoyaltyRewardException
import co.belvirex.app.models.loyalty.BaseSelectableRewardItem
import co.belvirex.app.models.loyalty.PurchasableRewardItem
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.models.loyalty.UnclaimedRewardItem
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.listeners.RewardApplicationListener
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject

class MyRewardsDialogViewModel @Inject constructor(
    private val loyaltyRepository: LoyaltyRepositoryInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val themesRepository: ThemesRepositoryInterface,
) : BaseViewModel() {
    /**
     * Position value meaning "nothing selected in this list".
     */
    private val defaultPosition = -1

    /**
     * Called only after a reward has been applied successfully, before the dismiss event.
     */
    var rewardApplicationListener: RewardApplicationListener? = null

    /**
     * Reward of the item last picked in either list. Clearing a list's selection does not reset
     * it, so `redeemReward` also checks both positions.
     */
    private var selectedReward: Reward? = null

    /**
     * After any click at most one of these two positions differs from `defaultPosition`, because
     * selecting in one list clears the other.
     */
    private var selectedRewardPosition = defaultPosition
    private var selectedUnclaimedRewardPosition = defaultPosition

    internal var hasAlreadyFetchedData = false

    // LiveData
    val showEmptyStateLiveData = MediatorLiveData<Boolean>()
    val bannerImageUrlLiveData = MutableLiveData<String?>()
    val isApplyButtonEnabledLiveData = MutableLiveData<Boolean>()
    val appliedRewardBannerLiveData = MutableLiveData<CharSequence>()
    val purchasableRewardsLiveData = MutableLiveData<List<PurchasableRewardItem>>()
    val unclaimedRewardsLiveData = MutableLiveData<List<UnclaimedRewardItem>>()
    val showUnclaimedRewardsLiveData = MutableLiveData<Boolean>()

    // LiveEvents
    val updatedRewardsAtLiveEvent = SingleLiveEvent<List<Int>>()
    val updatedUnclaimedRewardsAtLiveEvent = SingleLiveEvent<List<Int>>()
    val dismissLiveEvent = SingleLiveEvent<Unit>()

    // Derived LiveData from Repository Flows
    val balanceLiveData: LiveData<Int?> = loyaltyRepository.pointsBalance.filterNotNull().asLiveData()
    val showDotHighlightLiveData: LiveData<Boolean> = loyaltyRepository.hasRewardToApply.filterNotNull().asLiveData()

    init {
        awaitLoyaltyAccountSetup()
    }

    // region - UI Event Handlers
    fun onRewardClicked(position: Int) {
        // Clicking the selected row again does nothing: it stays selected and no refresh event
        // fires.
        if (position == selectedRewardPosition) {
            return
        }

        updatePurchasableRewardSelection(position)
        isApplyButtonEnabledLiveData.value = true
    }

    fun onUnclaimedRewardClicked(position: Int) {
        if (position == selectedUnclaimedRewardPosition) {
            return
        }

        updateUnclaimedRewardSelection(position)
        isApplyButtonEnabledLiveData.value = true
    }

    fun onApplyRewardClicked() {
        redeemReward()
    }
    // endregion

    fun getThemeColorsV1(): ColorsV1.ThemeColorsV1? = themesRepository.themeColorsV1

    // region - Data fetching and setup
    private fun awaitLoyaltyAccountSetup() {
        // The readiness collector is launched before `checkAccount`, and `distinctUntilChanged`
        // stops repeated equal values from reaching the collector again.
        viewModelScope.launch {
            loyaltyRepository.isAccountReady
                .filterNotNull()
                .distinctUntilChanged()
                .collect(MyRewardsDialogViewModelAwaitLoyaltyAccountSetupClosure1x1(this@MyRewardsDialogViewModel))
        }
        viewModelScope.launch {
            loyaltyRepository.checkAccount()
        }
    }

    internal fun fetchRedeemOptions() {
        // Read before the fetch, so items and banners are marked against the reward that was
        // applied when loading started.
        val cachedReward = loyaltyRepository.appliedReward
        showLoading()
        viewModelScope.launch {
            // Any exception here, including one thrown while building the lists in
            // `onRedeemOptionsFetched`, hides loading and then shows an error and dismisses.
            try {
                val (currentBalance, availableRewards) = loyaltyRepository.fetchRedeemOptions()
                hideLoading()
                onRedeemOptionsFetched(currentBalance, availableRewards, cachedReward)
            } catch (e: Exception) {
                hideLoading()
                showErrorMessageAndDismiss()
            }
        }
    }

    private fun loadCachedUnclaimedRewards(appliedReward: Reward?) {
        // When a purchased reward is already applied, each unclaimed item is built with that flag
        // set to true.
        val hasPurchasedRewardApplied = appliedReward.isNotNull()
        val cachedUnclaimedRewards = loyaltyRepository
            .unappliedUnclaimedRewards
            .map { it.toUnclaimedRewardItem(hasPurchasedRewardApplied) }

        // These use `postValue` while the other lists use `setValue`, so the unclaimed list can
        // reach observers after the purchasable list and the banners.
        unclaimedRewardsLiveData.postValue(cachedUnclaimedRewards)
        showUnclaimedRewardsLiveData.postValue(cachedUnclaimedRewards.isNotEmpty())
    }

    private fun setupBannerImage() {
        bannerImageUrlLiveData.value = loyaltyRepository.customerBannerUrl
    }

    private fun setupAppliedRewardBanner(appliedReward: Reward?) {
        val rewardState = if (appliedReward != null) {
            // Formats the subtitle with the reward name and redeemed code; a null field becomes an
            // empty string.
            val appliedReward = resourceRepository.getString(
                roostershared.R.string.my_rewards_dialog_with_applied_reward_banner_subtitle,
                *arrayOf(
                    appliedReward.name.orEmpty(),
                    appliedReward.redeemedCode.orEmpty()
                )
            )

            // The text is parsed as legacy-mode HTML; if parsing yields null, the plain default
            // subtitle is used instead.
            HtmlCompat.fromHtml(appliedReward, HtmlCompat.FROM_HTML_MODE_LEGACY) ?: resourceRepository.getString(
                roostershared.R.string.my_rewards_dialog_default_banner_subtitle
            )
        } else {
            resourceRepository.getString(roostershared.R.string.my_rewards_dialog_default_banner_subtitle)
        }

        appliedRewardBannerLiveData.value = rewardState
    }

    private fun redeemReward() {
        val selectedReward = selectedReward

        // True only when both lists have no selection. Either this or a missing `selectedReward`
        // ends in an error and a dismiss.
        val nothingSelected = selectedUnclaimedRewardPosition == defaultPosition && selectedRewardPosition == defaultPosition
        if (selectedReward == null || nothingSelected) {
            showErrorMessageAndDismiss()
            return
        }

        // Example: unclaimed position 2 and purchasable -1 applies the unclaimed reward. Any
        // purchasable position, such as 0, takes the redeem path.
        val isClaimingReward = selectedUnclaimedRewardPosition != -1 && selectedRewardPosition == -1

        if (isClaimingReward) {
            applySelectedUnclaimedReward(selectedReward)
        } else {
            redeemSelectedPurchasableReward(selectedReward)
        }
    }

    private fun redeemSelectedPurchasableReward(selectedReward: Reward) {
        showLoading()
        viewModelScope.launch {
            try {
                // A single repository call both redeems and applies. Success hides loading,
                // notifies the listener and dismisses.
                loyaltyRepository.redeemAndApplyReward(selectedReward)
                onApplyRewardSuccess()
            } catch (e: Exception) {
                onApplyRewardFailure(e)
            }
        }
    }

    private fun applySelectedUnclaimedReward(selectedReward: Reward) {
        showLoading()
        viewModelScope.launch {
            try {
                // `checkRedemption` runs only after the apply call returns, and both must succeed
                // before the success path runs.
                loyaltyRepository.applyRedeemedReward(selectedReward)
                loyaltyRepository.checkRedemption()
                onApplyRewardSuccess()
            } catch (e: Exception) {
                onApplyRewardFailure(e)
            }
        }
    }

    private fun onApplyRewardSuccess() {
        hideLoading()
        rewardApplicationListener?.onRewardApplied()
        dismissLiveEvent.call()
    }

    /**
     * Only `ApplyLoyaltyRewardException` dismisses the dialog. A `UserException` shows its own
     * message, or a generic one when its message is null, and any other failure shows a generic
     * error while leaving the dialog open.
     */
    private fun onApplyRewardFailure(exception: Throwable) {
        hideLoading()
        when (exception) {
            is UserException -> {
                exception.message?.let {
                    showError(it)
                } ?: showGenericError()
            }
            is ApplyLoyaltyRewardException -> showErrorAndDismiss(exception.errorMessageRes)
            else -> showGenericError()
        }
    }

    /**
     * Builds the purchasable list first, then the unclaimed list, the banner image and the
     * applied-reward subtitle.
     */
    private fun onRedeemOptionsFetched(balance: Int, allRewards: List<Reward>, appliedReward: Reward?) {
        buildAvailableRewards(balance, allRewards, appliedReward)
        loadCachedUnclaimedRewards(appliedReward)
        setupBannerImage()
        setupAppliedRewardBanner(appliedReward)
    }

    private fun buildAvailableRewards(balance: Int, allRewards: List<Reward>, appliedReward: Reward?) {
        // Each item is built from the current balance and the applied reward's id, which is null
        // when no reward is applied.
        purchasableRewardsLiveData.value = allRewards.map { it.toPurchasableRewardItem(balance, appliedReward?.id, resourceRepository) }
    }
    // endregion

    // region - Reward selection
    private fun updatePurchasableRewardSelection(newPosition: Int) {
        // The new position is stored before the unclaimed selection is cleared, because clearing
        // reads and resets only the unclaimed position.
        updateRewardSelection(newPosition, selectedRewardPosition, purchasableRewardsLiveData.value, updatedRewardsAtLiveEvent)
        selectedRewardPosition = newPosition
        removeUnclaimedRewardSelection()
    }

    private fun updateUnclaimedRewardSelection(newPosition: Int) {
        updateRewardSelection(newPosition, selectedUnclaimedRewardPosition, unclaimedRewardsLiveData.value, updatedUnclaimedRewardsAtLiveEvent)
        selectedUnclaimedRewardPosition = newPosition
        removePurchasableRewardSelection()
    }

    private fun updateRewardSelection(
        newPosition: Int,
        oldSelectedRewardPosition: Int,
        selectableReward: List<BaseSelectableRewardItem?>?,
        updatedRewardsAtLiveEvent: SingleLiveEvent<List<Int>>
    ) {
        // Example: moving from row 1 to row 3 emits [3, 1]. The first pick, with the old position
        // -1, emits just [3].
        val updatedPositions = buildList {
            add(newPosition)
            if (oldSelectedRewardPosition != defaultPosition) {
                add(oldSelectedRewardPosition)
            }
        }

        // `getOrNull` turns -1 or an out-of-range index into a no-op instead of throwing.
        selectableReward?.getOrNull(oldSelectedRewardPosition)?.selectionState = RewardSelectionStateType.SELECTABLE
        // If the new position is out of range, `selectedReward` becomes null, and a later apply
        // ends in the error-and-dismiss path.
        selectedReward = selectableReward?.getOrNull(newPosition)?.also { it.selectionState = RewardSelectionStateType.SELECTED }?.reward

        updatedRewardsAtLiveEvent.value = updatedPositions
    }

    private fun removePurchasableRewardSelection() {
        removeRewardSelection(selectedRewardPosition, purchasableRewardsLiveData.value, updatedRewardsAtLiveEvent)
        selectedRewardPosition = defaultPosition
    }

    private fun removeUnclaimedRewardSelection() {
        removeRewardSelection(selectedUnclaimedRewardPosition, unclaimedRewardsLiveData.value, updatedUnclaimedRewardsAtLiveEvent)
        selectedUnclaimedRewardPosition = defaultPosition
    }

    private fun removeRewardSelection(
        selectedRewardPosition: Int,
        selectableRewards: List<BaseSelectableRewardItem?>?,
        updatedSelectableRewardsAtLiveEvent: SingleLiveEvent<List<Int>>
    ) {
        // Nothing is selected in this list, so no row changes and no event fires.
        if (selectedRewardPosition == defaultPosition) {
            return
        }

        // Only the item's state and the refresh event change; `selectedReward` is left as it was.
        selectableRewards?.getOrNull(selectedRewardPosition)?.selectionState = RewardSelectionStateType.SELECTABLE
        updatedSelectableRewardsAtLiveEvent.value = listOf(selectedRewardPosition)
    }
    // endregion

    private fun showErrorMessageAndDismiss(errorMessageRes: Int = roostershared.R.string.error_oops_something_went_wrong) {
        showErrorAndDismiss(errorMessageRes)
    }
}
