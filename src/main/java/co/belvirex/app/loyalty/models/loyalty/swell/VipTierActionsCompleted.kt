/*
 * Gson-mapped VIP action counters read from snake_case keys. All four fields are non-null Int,
 * unlike the nullable Long and Int fields in VipTierBalanceSwell.
 */
package co.belvirex.app.loyalty.models.loyalty.swell

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VipTierActionsCompleted(
    @SerializedName("points_earned")
    @Expose
    val pointsEarned: Int,
    @SerializedName("amount_spent_cents")
    @Expose
    val amountSpentCents: Int,
    @SerializedName("purchases_made")
    @Expose
    val purchasesMade: Int,
    @SerializedName("referrals_completed")
    @Expose
    val referralsCompleted: Int
)
