/*
 * Reward row bought with points; its description is the points price formatted through a string
 * resource, or empty when there is no price. Locking marks the row for the lock icon and disables
 * it.
 */
package co.belvirex.app.models.loyalty

import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType.NOT_SELECTABLE

class PurchasableRewardItem(reward: Reward, selectionState: RewardSelectionStateType, resourceRepository: ResourceRepositoryInterface) : BaseSelectableRewardItem(reward, selectionState) {

    /*
        Used to visually 'lock' the item when it's not purchasable.
     */
    private var isLockedForSelection: Boolean = false

    override val description: String = reward.pointsPrice?.let {
        resourceRepository.getString(
            R.string.loyalty_points,
            it
        )
    } ?: ""

    /**
     * Sets both fields together, so a locked item always shows as disabled; nothing here unlocks
     * it.
     */
    fun lockForSelection() {
        isLockedForSelection = true
        selectionState = NOT_SELECTABLE
    }

    fun getShowLockIcon() = isLockedForSelection
}
