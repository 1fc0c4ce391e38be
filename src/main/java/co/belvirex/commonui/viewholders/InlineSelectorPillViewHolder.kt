/*
 * Renders one InlineSelectorPillViewItem as a rounded pill in a RecyclerView row. bind styles the
 * text view and its background container through private setup extensions, which build a bordered
 * StateListDrawable and, when needed, a selected/default ColorStateList. The isRemovable
 * constructor flag chooses the mode: removable pills are shorter, use smaller text and take clicks
 * on the remove icon, while plain pills take clicks on the whole container. Both paths report the
 * pill name and adapter position to the listener.
 */
package co.belvirex.commonui.viewholders

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemInlineSelectorPillBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem

class InlineSelectorPillViewHolder(
    parent: ViewGroup,
    private val listener: InlineSelectorPillListener,
    private val isRemovable: Boolean,
    private val themesV2Colors: ThemeV2Colors,
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_inline_selector_pill)) {

    private val binding = ItemInlineSelectorPillBinding.bind(itemView)

    fun bind(inlineSelectorPillViewItem: InlineSelectorPillViewItem) {
        binding.pillTextView.setup(inlineSelectorPillViewItem)
        binding.backgroundView.setup(inlineSelectorPillViewItem)

        // Unavailable items get a strike-through; available ones clear the flag with and-inv, so a
        // recycled view does not keep a previous item's strike.
        binding.pillTextView.paintFlags = if (inlineSelectorPillViewItem.isAvailable) {
            binding.pillTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        } else {
            binding.pillTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        if (isRemovable) {
            binding.removeIcon.visibility = View.VISIBLE
            // The tint is read from the theme on each bind, so the icon follows the current theme
            // colors.
            binding.removeIcon.imageTintList = ColorStateList.valueOf(themesV2Colors.iconsSecondaryColor(itemView.context))
            binding.removeIcon.setSafeOnClickListener {
                listener.onInlineSelectorPillClicked(inlineSelectorPillViewItem.name, adapterPosition)
            }
        }
    }

    /**
     * The empty state set matches every state, so the border color is fixed per bind instead of
     * switching with selection; the 1dp stroke is applied only if the resource is a
     * GradientDrawable.
     */
    private fun getBackgroundStateListDrawable(borderColor: Int): StateListDrawable {
        val noFillRoundedSides = StateListDrawable()

        val borderSizeDp = DimensionHelper.convertDpToPixel(1f, itemView.context).toInt()
        val unavailableGradientDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.bg_no_fill_rounded_sides) as? GradientDrawable
        unavailableGradientDrawable?.setStroke(borderSizeDp, borderColor)

        noFillRoundedSides.addState(intArrayOf(), unavailableGradientDrawable)

        return noFillRoundedSides
    }

    /**
     * Android uses the first state set that matches, so the selected entry must come before the
     * empty catch-all; a null normal color falls back to the theme's primary text color.
     */
    private fun getSelectedTextColorStateList(selectedColor: Int, normalColor: Int?): ColorStateList? {
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )

        val colors = intArrayOf(selectedColor, normalColor ?: themesV2Colors.primaryTextColor(itemView.context))

        return ColorStateList(colorStates, colors)
    }

    private fun TextView.setup(item: InlineSelectorPillViewItem) {
        text = item.name
        // The sold-out string is a format pattern that receives the name; available pills set the
        // description back to null.
        contentDescription = if (!item.isAvailable) itemView.resources.getString(R.string.product_details_a11y_variant_sold_out).format(item.name) else null

        val horizontalSpace = DimensionHelper.convertDpToPixel(16f, context).toInt()
        val verticalSpace = DimensionHelper.convertDpToPixel(8f, context).toInt()

        if (isRemovable) {
            layoutParams.height = DimensionHelper.convertDpToPixel(30f, itemView.context).toInt()
            setPadding(horizontalSpace, 0, verticalSpace, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } else {
            setPadding(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }

        // The text changes color with selection because setting isSelected on the parent container
        // is passed down to its child views.
        item.selectedTextColor?.let {
            setTextColor(getSelectedTextColorStateList(it, item.textColor))
        } ?: run {
            setTextColor(item.textColor)
        }
    }

    private fun ConstraintLayout.setup(item: InlineSelectorPillViewItem) {
        // A selected pill uses selectedBorderColor when it is set, and borderColor otherwise.
        background = getBackgroundStateListDrawable(if (item.isSelected) {
            item.selectedBorderColor ?: item.borderColor
        } else {
            item.borderColor
        })
        isSelected = item.isSelected
        isClickable = !item.isSelected

        if (!isRemovable) {
            setSafeOnClickListener {
                listener.onInlineSelectorPillClicked(item.name, adapterPosition)
            }
        }
    }
}
