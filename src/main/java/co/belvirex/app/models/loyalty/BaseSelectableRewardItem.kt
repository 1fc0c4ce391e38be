/*
 * Shared display logic for a reward row, all derived from the mutable selectionState: whether the
 * row is enabled, whether it is clickable, its highlight color and its text alpha. Subclasses
 * supply only the description text. None of these values is cached, so changing selectionState
 * later changes each of them.
 */
package co.belvirex.app.models.loyalty

import android.content.Context
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType.NOT_SELECTABLE
import co.belvirex.commondomain.enums.rewardtypes.RewardSelectionStateType.SELECTED

abstract class BaseSelectableRewardItem(
    val reward: Reward,
    var selectionState: RewardSelectionStateType
) {
    /**
     * This is a getter, so it reads selectionState again on each access.
     */
    val shouldEnableView get() = selectionState != NOT_SELECTABLE

    abstract val description: String

    /**
     * A selected row stays enabled but cannot be clicked again.
     */
    fun isViewClickable(): Boolean {
        return shouldEnableView && selectionState != SELECTED
    }

    /**
     * Returns null when the row is selected but the theme colors or their secondary color are
     * absent.
     */
    fun getSelectionColorRes(context: Context): Int? {
        return if (selectionState == SELECTED) {
            BelvirexBaseApplication.instance.repositoryComponent.themesRepository.themeColorsV1?.colorSecondary?.getAsColor()
        } else {
            context.getCompatColor(R.color.mild_gray)
        }
    }

    fun getAlphaForTextViews(): Float {
        return if (shouldEnableView) {
            1f
        } else {
            0.3f
        }
    }
}
