/*
 * Reward row whose description is the reward's redeemedCode, read once at construction, or empty
 * when unset.
 */
package co.belvirex.app.models.loyalty

import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType

class UnclaimedRewardItem(reward: Reward, selectionState: RewardSelectionStateType) : BaseSelectableRewardItem(reward, selectionState) {

    /*
        Only applicable for unclaimed codes.
     */
    override val description: String = reward.redeemedCode ?: ""

}
