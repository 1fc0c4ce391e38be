/*
 * Reward parsed from JSON and turned into list rows. toPurchasableRewardItem picks a state from
 * the balance and any already redeemed reward, and toUnclaimedRewardItem from whether a reward is
 * applied. Three enum parsers classify the discountType string, and fromJson parses a list of JSON
 * strings, dropping any that fail.
 */
package co.belvirex.app.models.loyalty

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.enums.rewardtypes.RechargeRewardType
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType.NOT_SELECTABLE
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType.SELECTABLE
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType.SELECTED
import co.belvirex.commondomain.enums.rewardtypes.ShopifyAndRechargeRewardType
import co.belvirex.commondomain.enums.rewardtypes.ShopifyRewardType
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Reward(

    @Expose
    @SerializedName("id")
    val id: Long?,

    @Expose
    @SerializedName("name")
    val name: String?,

    @Expose
    @SerializedName("pointsPrice")
    val pointsPrice: Int?,

    @Expose
    @SerializedName("discountType")
    val discountType: String?
) {

    /*
        Set once the reward has been redeemed.
     */
    var redeemedCode: String? = null

    fun toPurchasableRewardItem(
        balance: Int,
        redeemedRewardId: Long?,
        resourceRepository: ResourceRepositoryInterface
    ): PurchasableRewardItem {
        // A null price counts as zero; for example, a price of 500 with a balance of 400 gives
        // false.
        val canAfford = pointsPrice.orZero() <= balance
        val hasAlreadyRedeemedARewardPostPurchase = redeemedRewardId.isNotNull()

        val selectionState = when {
            // This is checked first, so the redeemed reward stays SELECTED even when its price now
            // exceeds the balance.
            this.id == redeemedRewardId -> {
                SELECTED
            }
            // Once any reward has been redeemed, every other reward becomes NOT_SELECTABLE
            // whatever the balance.
            canAfford && !hasAlreadyRedeemedARewardPostPurchase -> {
                SELECTABLE
            }
            else -> {
                NOT_SELECTABLE
            }
        }

        // Only unaffordable, unselected rewards get the lock; affordable ones blocked by an
        // earlier redemption are disabled without the lock icon.
        return PurchasableRewardItem(this, selectionState, resourceRepository).also { item ->
            if (!canAfford && selectionState != SELECTED) {
                item.lockForSelection()
            }
        }
    }

    fun toUnclaimedRewardItem(hasARewardApplied: Boolean): UnclaimedRewardItem {
        val selectionState = if (hasARewardApplied) {
            NOT_SELECTABLE
        } else {
            SELECTABLE
        }

        return UnclaimedRewardItem(this, selectionState)
    }

    /**
     * Each check is true when its parser returns non-null for the raw discountType; a null
     * discountType gives false.
     */
    fun isRechargeType() = discountType?.let { RechargeRewardType.fromRawValue(it) } != null
    fun isShopifyType() = discountType?.let { ShopifyRewardType.fromRawValue(it) } != null
    fun isRechargeAndShopifyType() = discountType?.let { ShopifyAndRechargeRewardType.fromRawValue(it) } != null

    companion object {
        /**
         * Each string is parsed on its own, and a failing entry is skipped instead of failing the
         * whole list, so the result may be shorter than the input.
         */
        fun fromJson(jsonList: List<String>, gson: Gson): List<Reward> {
            return jsonList.mapNotNull { json ->
                try {
                    gson.fromJson(json, Reward::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
