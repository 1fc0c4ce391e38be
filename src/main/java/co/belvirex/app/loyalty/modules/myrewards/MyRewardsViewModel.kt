/*
 * Drives a loyalty rewards screen by loading data from the loyalty repository and publishing it
 * through LiveData fields. On creation it checks login, then waits on the repository's
 * account-readiness flow and starts the first fetch once the account is ready. Each fetch runs the
 * loyalty and ways-to-earn requests as separate coroutines that share one loading counter. The
 * loyalty result feeds the balance header, the info button and the share section, and the share
 * text is built from that stored loyalty.
 */
package co.belvirex.app.loyalty.modules.myrewards

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.loyalty.utils.pokos.LoyaltyBalanceData
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commondomain.models.WayToEarnExtra
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class MyRewardsViewModel @Inject constructor(
    private val loyaltyRepository: LoyaltyRepositoryInterface,
    private val userRepository: UserRepositoryInterface,
) : BaseViewModel() {
    /**
     * Makes the readiness collector trigger fetchData only once. Swipe refresh calls fetchData
     * directly and ignores this flag.
     */
    private var hasAlreadyFetchedData = false

    /**
     * Number of fetches still running. fetchData raises it from 0 to 2, and each request lowers it
     * by one whether it succeeds or fails, so loading stays visible until both finish (2, then 1,
     * then 0).
     */
    private var loadingCount = 0

    /**
     * Every change to the counter goes through here, and loading is posted as shown whenever the
     * count is above zero.
     */
    @Synchronized
    private fun setLoadingCount(value: Int) {
        loadingCount = value
        loadingLiveData.postValue(value > 0)
    }

    val showSettingUpLiveData = MediatorLiveData<Boolean>()
    val showInfoButtonLiveEvent = MutableLiveData<Boolean>()
    val showInfoScreenLiveEvent = SingleLiveEvent<String>()
    val loyaltyBalanceDataLiveData = MutableLiveData<LoyaltyBalanceData>()
    val showShareSectionLiveData = MutableLiveData<Boolean>()
    val shareDescriptionLiveData = MutableLiveData<String>()
    val shareReferralTextLiveEvent = SingleLiveEvent<String>()
    val waysToEarnExtraLiveData = MutableLiveData<List<WayToEarnExtra>>()
    val showWaysToEarnExtraLiveData = MutableLiveData<Boolean>()
    val showLoginUserLiveData = SingleLiveEvent<Unit>()

    /**
     * Holds the last loyalty that loaded. It stays null until fetchLoyalty succeeds, so sharing
     * does nothing before then because there is no referral URL.
     */
    private var loyalty: Loyalty? = null

    init {
        awaitLoyaltyAccountSetup()
    }

    fun swipeRefreshTriggered() {
        fetchData()
    }

    fun onInfoClicked() {
        showInfoScreenLiveEvent.postValue(loyaltyRepository.rewardsInfoUrl)
    }

    fun onShareClicked() {
        getShareMessage()?.let { shareMessage ->
            shareReferralTextLiveEvent.value = shareMessage
        }
    }

    /**
     * When the user is logged out, only the login event fires and nothing is fetched or collected.
     */
    fun awaitLoyaltyAccountSetup() {
        if (userRepository.isUserLoggedIn()) {
            viewModelScope.launch {
                loyaltyRepository.isAccountReady
                    .filterNotNull()
                    .distinctUntilChanged()
                    .collect {
                        // Null values are filtered out and repeats are dropped, so a sequence such
                        // as false, true, false, true fetches only on the first true. The
                        // setting-up banner still follows every value.
                        if (it && !hasAlreadyFetchedData) {
                            fetchData()
                            hasAlreadyFetchedData = true
                        }

                        showSettingUpLiveData.postValue(!it)
                    }
            }

            viewModelScope.launch {
                loyaltyRepository.checkAccount()
            }
        } else {
            showLoginUserLiveData.call()
        }

    }

    private fun fetchData() {
        fetchLoyalty()
        fetchWaysToEarnExtra()
    }

    private fun setupInfoButton() {
        showInfoButtonLiveEvent.postValue(!loyaltyRepository.rewardsInfoUrl.isNullOrBlank())
    }

    private fun fetchLoyalty() {
        showLoading()

        viewModelScope.launch {
            try {
                val loyalty = loyaltyRepository.fetchLoyalty()

                // The counter is lowered before the results are applied.
                hideLoading()

                setupLoyalty(loyalty)
                setupShareWithFriends()
            } catch (e: Exception) {
                LogHelper.logError(LogHelper.getTAG(this), "error retrieving loyalty information", e)
                hideLoading()
                showGenericError()
            }
        }
    }

    private fun fetchWaysToEarnExtra() {
        showLoading()

        viewModelScope.launch {
            try {
                val rawWaysToEarnList = loyaltyRepository.fetchWaysToEarnExtra()

                // Entries with an empty (but not missing) reward text or details are dropped
                val waysToEarnList = rawWaysToEarnList.filter {
                    (it.rewardText?.isEmpty() != true && it.details?.isEmpty() != true)
                }

                hideLoading()

                // A filtered list that is empty hides the section but is still published.
                showWaysToEarnExtraLiveData.value = waysToEarnList.isNotEmpty()
                waysToEarnExtraLiveData.value = waysToEarnList
            } catch (e: Exception) {
                // Failures here show no error. Only the counter is lowered, and the previously
                // published list stays.
                hideLoading()
            }
        }
    }

    private fun setupLoyalty(loyalty: Loyalty) {
        this.loyalty = loyalty

        val customerBannerUrl = loyaltyRepository.customerBannerUrl

        loyaltyBalanceDataLiveData.value = LoyaltyBalanceData(
            loyalty,
            customerBannerUrl,
            loyaltyRepository.headerText,
            loyaltyRepository.pointTierNaming,
            loyaltyRepository.isTierPointsSliderVisible,
            loyaltyRepository.isTierPointsSliderTextVisible,
        )

        setupInfoButton()
    }

    private fun setupShareWithFriends() {
        val hasShareMessage = getShareMessage().isNullOrBlank().not()

        // The section appears only when the built message is non-blank and referrals are enabled.
        showShareSectionLiveData.value = hasShareMessage && loyaltyRepository.referralsEnabled

        shareDescriptionLiveData.value = loyaltyRepository.description
    }

    /**
     * Returns null if either the repository message or the referral URL is missing. Otherwise the
     * two are joined with a single space, e.g. "Join me" and the URL become "Join me <url>".
     */
    private fun getShareMessage(): String? =
        safeLet(loyaltyRepository.shareMessage, loyalty?.referralUrl) { shareMessage, shareUrl ->
            "$shareMessage $shareUrl"
        }

    /**
     * Both overrides go through the counter, so overlapping requests do not hide loading too
     * early.
     */
    override fun showLoading() {
        setLoadingCount(loadingCount + 1)
    }

    override fun hideLoading() {
        setLoadingCount(loadingCount - 1)
    }
}
