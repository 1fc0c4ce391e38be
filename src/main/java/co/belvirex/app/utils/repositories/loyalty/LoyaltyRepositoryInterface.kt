/*
 * Declares the loyalty contract: plain accessors for rewards and display settings, Flow streams
 * for reward availability, redemption eligibility, points balance and account readiness, and
 * suspend calls that fetch loyalty data, check the account and redeem or apply rewards.
 */
package co.belvirex.app.utils.repositories.loyalty

import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commondomain.models.WayToEarnExtra
import kotlinx.coroutines.flow.Flow

interface LoyaltyRepositoryInterface {

    val appliedReward: Reward?
    val unappliedUnclaimedRewards: List<Reward>

    /**
     * The nullable Boolean lets collectors receive null as well as true or false, as with
     * isAccountReady.
     */
    val hasRewardToApply: Flow<Boolean?>
    val canRedeemRewards: Flow<Boolean>
    val pointsBalance: Flow<Int?>

    fun isEnabled(): Boolean
    val isTierPointsSliderVisible: Boolean
    val isTierPointsSliderTextVisible: Boolean
    val isAccountReady: Flow<Boolean?>
    val customerBannerUrl: String?
    val pointTierNaming: PointTierType?

    val referralsEnabled: Boolean
    val shareMessage: String?
    val rewardsInfoUrl: String?
    val headerText: String?
    val description: String?

    suspend fun refreshBalance()
    suspend fun checkRedemption()
    suspend fun fetchLoyalty(): Loyalty
    suspend fun checkAccount()
    suspend fun redeemAndApplyReward(reward: Reward)
    suspend fun applyRedeemedReward(reward: Reward)
    suspend fun fetchRedeemOptions(): Pair<Int, List<Reward>>
    suspend fun fetchWaysToEarnExtra(): List<WayToEarnExtra>
}
