/*
 * Holds the binding shared by selectable reward rows. Subclasses supply the root layout and two
 * text views, and assigning baseSelectableReward runs setupBaseView, which applies selection state
 * before setting name and description. The selection state is read from the item itself: an
 * optional stroke colour for the background's first layer, clickability, focusability and a text
 * alpha. setupSelectionState is open so a subclass can add its own state after calling the base
 * version.
 */
package co.belvirex.app.loyalty.utils.viewholders.selectablereward

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.app.models.loyalty.BaseSelectableRewardItem
import co.belvirex.app.utils.viewholders.BaseViewHolder
import co.belvirex.commonandroid.helpers.DimensionHelper

/**
 * Base ViewHolder for rewards that can be selected/deselected.
 * Contains common view setup logic for reward items across different reward types.
 */
abstract class BaseSelectableRewardViewHolder(
    parent: ViewGroup,
    layoutId: Int
) : BaseViewHolder(parent, layoutId) {

    var baseSelectableReward: BaseSelectableRewardItem? = null
        set(value) {
            field = value
            // Also runs when the value is null; the ?.run in setupBaseView then does nothing and
            // the views keep their previous content.
            setupBaseView()
        }

    abstract val rootLayoutView: View

    abstract val rewardNameTextView: TextView

    abstract val descriptionTextView: TextView

    /**
     * Setup UI for selected/unselected state.
     * Subclasses can override to add additional logic (calls super).
     */
    protected open fun setupSelectionState() = baseSelectableReward?.run {
        getSelectionColorRes(context)?.let { colorRes ->
            updateBackgroundStrokeColor(colorRes)
        }
        rootLayoutView.isClickable = isViewClickable()
        rootLayoutView.isFocusable = shouldEnableView
        rewardNameTextView.alpha = getAlphaForTextViews()
        descriptionTextView.alpha = getAlphaForTextViews()
    }

    private fun setupBaseView() = baseSelectableReward?.run {
        setupSelectionState()
        reward.name?.let { rewardNameTextView.text = it }
        descriptionTextView.text = description
    }

    /**
     * Only layer 0 gets the stroke, and only if it is a GradientDrawable; the width is 1dp
     * converted to pixels and truncated to an Int.
     */
    private fun updateBackgroundStrokeColor(strokeColor: Int) {
        val layerDrawable = rootLayoutView.background as? LayerDrawable
        layerDrawable?.let {
            if (layerDrawable.numberOfLayers > 0) {
                val strokeWidth = DimensionHelper.convertDpToPixel(1f, context).toInt()
                (layerDrawable.getDrawable(0) as? GradientDrawable)?.setStroke(strokeWidth, strokeColor)
            }
        }
    }
}
