/*
 * Connects the app to a loyalty program. It exposes the program's settings, reports whether
 * loyalty is available, and makes data-source calls with the user's auth token. It also redeems
 * rewards and applies their codes to the checkout, first as a discount and then as a gift card.
 * Unclaimed rewards are kept per user email as JSON in preferences, and the applied reward's id is
 * stored beside them. Coroutines started at construction listen to checkout state, completed
 * checkouts, account creation and logout, all in one supervised IO scope. Points balance,
 * reward-to-apply and account readiness are held in state flows that clear() sets back to null.
 */
package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface
import co.belvirex.app.loyalty.utils.enums.LoyaltyDiscountErrorType
import co.belvirex.app.loyalty.utils.exceptions.ApplyLoyaltyRewardException
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.GiftCard
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.CheckoutException
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commondomain.models.WayToEarnExtra
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.google.gson.Gson

import dagger.Lazy

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update

/**
 * Both the loyalty integration and the data source may be null. In that case the settings getters
 * fall back to defaults, and data calls throw NullDataException.
 */
class LoyaltyRepository @Inject constructor(
    internal val cartRepository: CartRepositoryInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val loyaltyIntegration: BaseLoyaltyIntegration?,
    internal val dataSource: LoyaltyDataSourceInterface?,
    private val gson: Lazy<Gson>,
    private val belvirexUserRepo: BelvirexUserRepositoryInterface,
    private val userRepo: UserRepositoryInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    @Named("IO") private val ioDispatch: CoroutineDispatcher,
    @Named("accountCreatedEvent") accountCreatedEvent: Flow<Unit>,
    @Named("loggedOutEvent") loggedOutEvent: Flow<Unit>,
    @Named("isUserIdentified") isUserIdentified: Flow<Boolean>,
    products: Flow<List<CartItem>>,
    checkoutState: Flow<CheckoutLoadingState>,
    checkoutCompletedEvent: Flow<Checkout>,
    logger: LogHelperInterface,
): LoyaltyRepositoryInterface {

    /**
     * The handler is given the logger and this repository. Uncaught failures in coroutines
     * launched in scope are reported to it.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        LoyaltyRepositorySpecialInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key, logger, this)
    /**
     * SupervisorJob stops one failed child from cancelling the others. Coroutines started with
     * async do not report to the handler; their failures are rethrown at await.
     */
    private var scope = CoroutineScope(SupervisorJob() + ioDispatch + coroutineExceptionHandler)

    // region loyalty business level data
    override val rewardsInfoUrl: String? get() = loyaltyIntegration?.rewardsInfoUrl
    override val customerBannerUrl: String? get() = loyaltyIntegration?.customerBannerUrl
    override val description: String? get() = loyaltyIntegration?.description
    override val shareMessage: String? get() = loyaltyIntegration?.shareMessage
    override val headerText: String? get() = loyaltyIntegration?.headerText
    override val pointTierNaming: PointTierType? get() = loyaltyIntegration?.pointTierNaming
    /**
     * Referrals default to enabled when the integration or its flag is null. The two slider flags
     * below default to hidden.
     */
    override val referralsEnabled: Boolean get() = loyaltyIntegration?.referrals.orTrue()
    override val isTierPointsSliderVisible: Boolean get() = loyaltyIntegration?.isTierPointsSliderVisible.orFalse()
    override val isTierPointsSliderTextVisible: Boolean get() = loyaltyIntegration?.isTierPointsSliderTextVisible.orFalse()
    // endregion loyalty business level data

    // region availability check
    override fun isEnabled(): Boolean = userRepo.isUserLoggedIn() && isDataSourceEnabled
    private val isDataSourceEnabled get() = dataSource?.integration?.enabled.orFalse()
    // endregion availability check

    // region exposed sharedflows
    // Only emits value if the loyalty setup and the auth token are valid
    private val _hasRewardToApply = MutableStateFlow<Boolean?>(null)
    override val hasRewardToApply: StateFlow<Boolean?> = _hasRewardToApply
    /**
     * Stays null until checkAccount finishes, and clear() sets it back to null.
     */
    internal val _isAccountSetupDelayOver = MutableStateFlow<Boolean?>(null)
    override val isAccountReady: Flow<Boolean?> = _isAccountSetupDelayOver
    /**
     * Recomputed only when identity or cart emits. isDataSourceEnabled is read at that moment, so
     * a change to the integration alone does not re-emit. Eager sharing with a replay of 1 gives
     * late subscribers the latest value.
     */
    override val canRedeemRewards: SharedFlow<Boolean> = combine(isUserIdentified, products) { isIdentified, cart ->
        isDataSourceEnabled && isIdentified && cart.isNotEmpty()
    }.shareIn(scope, SharingStarted.Eagerly, 1)
    // endregion exposed sharedflows

    // region internal state management
    internal var hasUpdatedAuthToken = false
    internal val _pointsBalance = MutableStateFlow<Int?>(null)
    override val pointsBalance: StateFlow<Int?> = _pointsBalance

    /**
     * The token lives in the user repository, so setAuthToken writes through to it and later reads
     * see the new value.
     */
    private val authToken: String? get() = belvirexUserRepo.authToken
    internal fun setAuthToken(value: String) {
        belvirexUserRepo.authToken = value
    }
    // endregion internal state management

    init {
        // Each listener runs as its own child of scope, so one failing does not stop the other
        // three.
        scope.launch(block = LoyaltyRepositoryClosure(checkoutState, this))
        scope.launch(block = LoyaltyRepositoryClosure2(checkoutCompletedEvent, this, logger))
        scope.launch(block = LoyaltyRepositoryClosure3(accountCreatedEvent, this, logger))
        scope.launch(block = LoyaltyRepositoryClosure4(loggedOutEvent, this))
    }

    // region internal helpers
    /**
     * @param fetchNewTokenIfOutdated Call fetchCustomer if the current auth token has not been updated during this session before calling [call]
     */
    private suspend fun <T> doIfHasValidAuthToken(
        fetchNewTokenIfOutdated: Boolean = true,
        call: suspend (String) -> T,
    ): T {
        return (authToken?.takeIf { it.isNotBlank() } ?: throw AsyncException.NullDataException("Missing auth token"))
            .let {
                // For example, with token "abc" and no refresh yet this session,
                // fetchCustomer("abc") runs first. The token is then read again, so call receives
                // whatever value is stored afterwards.
                if (!hasUpdatedAuthToken && fetchNewTokenIfOutdated) {
                    fetchCustomer(it)
                    authToken
                        ?.let { newAuthToken -> call.invoke(newAuthToken) }
                        ?: throw AsyncException.NullDataException("Missing auth token")
                } else {
                    call.invoke(it)
                }
            }
    }

    /**
     * The data source's result is used only when both its token and its loyalty are non-null.
     * Otherwise it throws the data source's fetchCustomerException, or NullDataException if that
     * is null or the data source is absent.
     */
    private suspend fun fetchCustomer(authToken: String): Loyalty =
        dataSource
            ?.fetchCustomer(authToken)
            .let { result -> safeLet(result?.token, result?.getLoyalty(), LoyaltyRepositoryFetchCustomerClosure2(this)) }
            ?: throw dataSource?.fetchCustomerException ?: AsyncException.NullDataException("loyalty is null")

    /**
     * Returns rewards unchanged unless the data source asks for subscription filtering; a null
     * data source counts as no. An empty cart falls to the last branch and keeps Shopify-type
     * rewards.
     */
    private fun filterOutNotApplicableRewards(rewards: List<Reward>) =
        if (dataSource?.shouldAttemptToFilterSubscriptionRewards.orFalse().not()) rewards
        else {
            val hasSubscriptionProducts = cartRepository.products.any { it.isSubscription }
            val hasOneTimeProducts = cartRepository.products.any { !it.isSubscription }
            when {
                // A mixed cart keeps only rewards valid for both types. For example, one
                // subscription item plus one one-time item, with rewards of Recharge, Shopify and
                // RechargeAndShopify type, keeps only the last.
                hasSubscriptionProducts && hasOneTimeProducts -> rewards.filter { it.isRechargeAndShopifyType() }
                hasSubscriptionProducts -> rewards.filter { it.isRechargeType() || it.isRechargeAndShopifyType() }
                else -> rewards.filter { it.isShopifyType() || it.isRechargeAndShopifyType() }
            }
        }
    // endregion internal helpers

    // region loyalty API calls handling
    override suspend fun fetchLoyalty(): Loyalty = doIfHasValidAuthToken(
        fetchNewTokenIfOutdated = false,
        call = ::fetchCustomer,
    )
    /**
     * The returned Loyalty is discarded, but failures still reach the caller.
     */
    override suspend fun refreshBalance() {
        fetchLoyalty()
    }
    /**
     * A null result from the data source becomes its fetchWaysToEarnExtraException, or
     * NullDataException.
     */
    override suspend fun fetchWaysToEarnExtra(): List<WayToEarnExtra> =
        doIfHasValidAuthToken { authToken ->
            dataSource
                ?.fetchWaysToEarnExtra(authToken)
                ?: throw dataSource?.fetchWaysToEarnExtraException ?: AsyncException.NullDataException("data source is null")
        }
    /**
     * Loyalty and redeemable rewards are fetched at the same time in the repository's scope, not
     * the caller's. Cancelling the caller therefore does not cancel these requests.
     */
    override suspend fun fetchRedeemOptions(): Pair<Int, List<Reward>> {
        val loyaltyDeferred: Deferred<Loyalty> = scope.async { fetchLoyalty() }
        val redeemableRewardsDeferred = scope.async {
            doIfHasValidAuthToken(call = LoyaltyRepositoryFetchRedeemOptionsRewardsDeferredClosure1x1(this@LoyaltyRepository))
        }

        // A null points balance throws. The rewards are filtered for what the current cart can use
        // before the pair is returned.
        return (loyaltyDeferred.await().pointsBalance
            ?: throw dataSource?.fetchRedeemOptionsException ?: AsyncException.NullDataException("data source is null") // we need to filter out rewards if the cart doesn't qualify
        ) to filterOutNotApplicableRewards(redeemableRewardsDeferred.await())
    }
    override suspend fun checkRedemption() {
        // If the data source is absent or returns null, neither the balance nor the flag changes.
        doIfHasValidAuthToken { authToken ->
            dataSource
                ?.checkRedemption(authToken)
                ?.let { (pointsBalance: Int, hasNewRewards: Boolean) ->
                    _pointsBalance.value = pointsBalance
                    // Emits false when a reward is already applied, or when there are no saved
                    // unapplied rewards and no new ones. For example, no applied reward, one saved
                    // unapplied reward and hasNewRewards false gives true.
                    _hasRewardToApply.emit(
                        if (appliedReward != null || (unappliedUnclaimedRewards.isEmpty() && !hasNewRewards)) false
                        else true
                    )
                }
        }
    }
    override suspend fun redeemAndApplyReward(reward: Reward) {
        // A reward without an id is rejected before any lookup or request.
        val rewardId = reward.id ?: throw dataSource?.redeemCodeException ?: AsyncException.NullDataException("data source is null")

        // A reward already redeemed and saved locally is applied from the saved copy. No new
        // redemption request is made.
        unappliedUnclaimedRewards.find { it.id == rewardId }?.let { claimedReward ->
            applyRedeemedReward(claimedReward)
            return
        }
        doIfHasValidAuthToken(call = LoyaltyRepositoryRedeemAndApplyRewardClosure2(this, rewardId, reward))
    }
    /**
     * Tries the redeemed code as a discount first, then as a gift card. Any exception from the
     * discount attempt is kept so it can be judged together with a gift-card failure.
     */
    override suspend fun applyRedeemedReward(reward: Reward) {
        val redeemedCode = reward.redeemedCode ?: throw dataSource?.redeemCodeException ?: AsyncException.NullDataException("data source is null")

        val discountApplicationError: Throwable?
        try {
            // A successful call is not enough: the checkout must also list the code as applicable,
            // or the attempt counts as failed.
            checkoutRepository.applyDiscount(listOf(redeemedCode))

            // Check that the applied code is valid for the current checkout
            if (isDiscountCodeApplicableToCurrentCheckout(redeemedCode)) {
                onApplyRedeemedRewardSuccess(reward.id)
            } else {
                throw ApplyLoyaltyRewardException(co.belvirex.app.resources.R.string.error_message_invalid_loyalty_discount)
            }
            return // success!
        } catch (throwable: Exception) {
            // If the call fails, we need to try to apply the reward as gift card after
            discountApplicationError = throwable
        }

        try {
            // Reached only after the discount path threw. If this fails too,
            // handleApplyRewardError always throws.
            checkoutRepository.applyGiftCard(redeemedCode)
            onApplyRedeemedRewardSuccess(reward.id)
            return // success!
        } catch (throwable: Exception) { handleApplyRewardError(reward, discountApplicationError, giftCardApplicationError = throwable) }
    }
    // endregion loyalty API calls

    override val appliedReward: Reward? get() {
        // The stored id only counts while its code is still on the current checkout. After the
        // code is removed this returns null, even though the id stays in preferences.
        val appliedRewardId: Long? = preferencesHelper.appliedRewardId
        val checkoutGiftCards = checkoutRepository.checkout?.appliedGiftCards.orEmpty()
        val checkoutDiscounts = checkoutRepository.appliedDiscounts

        // Search for the reward in the saved locally unclaimed rewards, but only return the reward if it is present in the current checout
        return savedUnclaimedRewardsByEmail.find { it.id == appliedRewardId }?.takeIf {
            isRewardAppliedOnCheckout(
                reward = it,
                checkoutGiftCards,
                checkoutDiscounts,
            )
        }
    }
    /**
     * Saved rewards minus the applied one, narrowed to those the current cart qualifies for.
     */
    override val unappliedUnclaimedRewards: List<Reward> get() {
        val appliedRewardId = appliedReward?.id

        return savedUnclaimedRewardsByEmail
            .run { takeIf { appliedRewardId == null } ?: filter { it.id != appliedRewardId } }
            .let { filterOutNotApplicableRewards(it) } // filter out rewards not applicable to the current cart
    }
    override suspend fun checkAccount() {
        // May suspend for up to newAccountSetupDelay before the value is set.
        _isAccountSetupDelayOver.update { isAccountSetupDelayOver() }
    }

    private suspend fun isAccountSetupDelayOver(): Boolean {
        // A missing creation time counts as zero, so the elapsed time is very large and no wait
        // happens.
        val accountCreationDelay =
            System.currentTimeMillis() - preferencesHelper.userAccountCreationTime.orZero()
        // When loyalty is disabled, && returns false without waiting. For example, an account
        // created 5 s ago waits 15 s and then returns true.
        return isEnabled() && if (accountCreationDelay > newAccountSetupDelay) true
        else {
            delay(newAccountSetupDelay - accountCreationDelay)
            true
        }
    }

    private fun getAppliedUnclaimedRewards(appliedGiftCards: List<GiftCard>, appliedDiscountCodes: List<Discount>) =
        savedUnclaimedRewardsByEmail.filter { reward -> isRewardAppliedOnCheckout(reward, appliedGiftCards, appliedDiscountCodes) }
    /**
     * Discount codes must match exactly. Gift cards are matched by suffix, since only their last
     * characters are known: code "ABCD1234" matches a card whose last characters are "1234". A
     * card with null last characters never matches.
     */
    private fun isRewardAppliedOnCheckout(reward: Reward, checkoutAppliedGiftCards: List<GiftCard>, checkoutDiscountCodes: List<Discount>): Boolean =
        checkoutDiscountCodes.any { appliedDiscount -> appliedDiscount.code == reward.redeemedCode }
            || checkoutAppliedGiftCards.any { appliedGc -> appliedGc.lastCharacters?.let { reward.redeemedCode?.endsWith(it) == true } ?: false }

    internal fun saveUnclaimedRewardByEmail(reward: Reward) =
        updateUnclaimedRewardPersistence(rewards = listOf(reward), shouldSave = true)
    private fun deleteUnclaimedRewardsByEmail(rewards: List<Reward>) =
        updateUnclaimedRewardPersistence(rewards, shouldSave = false)
    /**
     * After a checkout completes, removes the saved rewards whose codes were used on it.
     */
    internal fun deleteRewardsAppliedOnCompletedCheckout(checkout: Checkout) =
        deleteUnclaimedRewardsByEmail(getAppliedUnclaimedRewards(checkout.appliedGiftCards, checkout.appliedDiscounts))

    /**
     * Does nothing when no user email is stored. The map is copied, the email's list is edited,
     * and the whole map is written back.
     */
    private fun updateUnclaimedRewardPersistence(rewards: List<Reward>, shouldSave: Boolean) {
        val userEmail = preferencesHelper.userEmail ?: return

        preferencesHelper.unclaimedRewardsJsons
            .toMutableMap()
            .run {
                getOrElse(userEmail) { listOf() }.toMutableList()
                    .apply {
                        // Rewards are compared by their JSON text. removeAll drops every copy that
                        // serializes identically, and saving the same reward twice stores it
                        // twice.
                        with(rewards.map(gson.get()::toJson)) {
                            if (shouldSave) addAll(this) else removeAll(this)
                        }
                    }
                    .also { rewardsByEmailJson ->
                        this[userEmail] = rewardsByEmailJson
                        preferencesHelper.unclaimedRewardsJsons = this
                    }
            }
    }

    /**
     * With no stored email, there are no saved rewards.
     */
    private val savedUnclaimedRewardsByEmail: List<Reward> get() {
        val userEmail = preferencesHelper.userEmail ?: return listOf()

        return preferencesHelper.unclaimedRewardsJsons
            .getOrElse(userEmail) { listOf() }
            .run { Reward.fromJson(this, gson.get()) }
    }

    /**
     * Always throws. Known error types throw with their own message, and some also delete the
     * saved reward first. Unrecognized errors throw the generic ApplyRewardException.
     */
    private fun handleApplyRewardError(reward: Reward, discountApplicationError: Throwable?, giftCardApplicationError: Throwable?) {
        LoyaltyDiscountErrorType.narrowDownErrors(discountApplicationError, giftCardApplicationError)?.let { errorType ->
            if (LoyaltyDiscountErrorType.shouldDeleteReward(errorType)) {
                deleteUnclaimedRewardsByEmail(listOf(reward))
            }
            throw ApplyLoyaltyRewardException(errorMessageRes = errorType.errorMessageRes)
        } ?: throw CheckoutException.ApplyRewardException()
    }

    /**
     * False when there is no checkout, when the code is not among its discounts, or when the
     * applicable flag is null.
     */
    private fun isDiscountCodeApplicableToCurrentCheckout(discountCode: String): Boolean =
        checkoutRepository.checkout?.appliedDiscounts?.find { it.code == discountCode }?.applicable.orFalse()

    /**
     * A null id is stored as it is, which leaves appliedReward null.
     */
    private fun onApplyRedeemedRewardSuccess(rewardId : Long?) {
        // Flag that a reward has been applied on the current active checkout
        preferencesHelper.appliedRewardId = rewardId
    }

    /**
     * Resets the flows and makes the next call refresh the token first. Saved rewards and the
     * applied reward id are kept.
     */
    internal fun clear() {
        _isAccountSetupDelayOver.value = null
        _hasRewardToApply.value = null
        _pointsBalance.value = null
        hasUpdatedAuthToken = false
    }

    companion object {
        /**
         * 20,000 ms after account creation.
         */
        private const val newAccountSetupDelay = 20 * 1_000L // 20 seconds
    }
}
