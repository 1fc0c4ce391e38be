/*
 * Gson-mapped amounts still needed for the next VIP tier. LoyaltySwell adds pointsNeeded, with
 * null as zero, to points earned to get the upgrade target.
 */
package co.belvirex.app.loyalty.models.loyalty.swell

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VipTierUpgradeSwell(
    @SerializedName("points_needed")
    @Expose
    val pointsNeeded: Long?,
    @SerializedName("amount_cents_needed")
    @Expose
    val amountCentsNeeded: Long?,
    @SerializedName("purchases_needed")
    @Expose
    val purchasesNeeded: Int?,
    @SerializedName("referrals_needed")
    @Expose
    val referralsNeeded: Int?
)
