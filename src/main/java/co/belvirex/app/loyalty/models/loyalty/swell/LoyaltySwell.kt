/*
 * Gson-mapped Loyalty subtype that combines a points balance and an upgrade requirement, and
 * derives progress values from both. Missing points count as zero through orZero.
 */
package co.belvirex.app.loyalty.models.loyalty.swell

import co.belvirex.commondomain.models.Loyalty
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltySwell(
    @SerializedName("vipTierBalance")
    @Expose
    val vipTierBalance: VipTierBalanceSwell?,
    @SerializedName("vipTierUpgradeReq")
    @Expose
    val vipTierUpgrade: VipTierUpgradeSwell?,
    @SerializedName("vip_tier_actions_completed")
    @Expose
    val vipTierActionsCompleted: VipTierActionsCompleted?,
    @SerializedName("totalVipTiers")
    @Expose
    val totalVipTiers: Int?,
    @SerializedName("vipTierNumber")
    @Expose
    val vipTierNumber: Int?
) : Loyalty() {
    /**
     * True only when both vipTierNumber and totalVipTiers arrived non-null.
     */
    val hasVipTierProgress: Boolean
        get() = vipTierNumber.isNotNull() && totalVipTiers.isNotNull()

    fun getCurrentPointsVipTier(): Long {
        val currentVipPoints = vipTierBalance?.pointsEarned.orZero()
        val requiredVipPoints = getPointsRequiredVipTierUpgrade()

        // Caps earned points at the upgrade total. That total is earned plus needed, so earned
        // exceeds it only when pointsNeeded is negative: earned 120 and needed -20 gives 100.
        return currentVipPoints.takeIf { it <= requiredVipPoints } ?: requiredVipPoints
    }

    /**
     * Target for the next tier is earned plus still needed: 300 earned and 200 needed gives 500. A
     * null part counts as 0.
     */
    fun getPointsRequiredVipTierUpgrade() =
        vipTierBalance?.pointsEarned.orZero() + vipTierUpgrade?.pointsNeeded.orZero()
}
