/*
 * Shows one product option value as a card in a list and sends each tap to one of two callbacks.
 * `bind` stores the item and both callbacks in fields. The click listener, set once in `init`,
 * reads those fields at tap time, so a recycled holder acts on the item it was bound to last. A
 * struck-through title marks a value that cannot be bought. Card stroke and title colors mark the
 * selected value, using either the v2 theme palette or the v1 secondary color, depending on a
 * feature flag.
 */
package co.belvirex.app.utils.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionValueViewItem
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.databinding.ItemProductOptionBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class ProductOptionValueViewHolder(
    parent: ViewGroup,
    view: View = parent.inflate(R.layout.item_product_option),
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(view) {

    private val binding: ItemProductOptionBinding = ItemProductOptionBinding.bind(view)

    /**
     * Stays null until the first `bind`, so a tap before then does nothing.
     */
    private var productOptionValue: QuickOpenProductOptionValueViewItem? = null
    private var selectionCallback: ((QuickOpenProductOptionValueViewItem) -> Unit)? = null
    private var unavailableSelectionCallback: ((QuickOpenProductOptionValueViewItem) -> Unit)? = null

    init {
        itemView.setSafeOnClickListener {
            productOptionValue?.let {
                // Tapping the value that is already selected is ignored, so neither callback fires
                // for it.
                if (it.isSelected) return@setSafeOnClickListener
                if (it.isAvailableForPurchase) {
                    selectionCallback?.invoke(it)
                } else {
                    unavailableSelectionCallback?.invoke(it)
                }
            }
        }
    }

    /**
     * Call this on every (re)bind. The fields are assigned before styling, so a tap during or
     * after binding sees the new item and callbacks.
     */
    fun bind(productOptionValue: QuickOpenProductOptionValueViewItem, selectionCallback: (QuickOpenProductOptionValueViewItem) -> Unit, unavailableSelectionCallback: (QuickOpenProductOptionValueViewItem) -> Unit) {
        this.productOptionValue = productOptionValue
        this.selectionCallback = selectionCallback
        this.unavailableSelectionCallback = unavailableSelectionCallback
        binding.apply {
            filterTitle.text = productOptionValue.name
            setAvailableOptions(productOptionValue)
            setSelectedOptionValue(productOptionValue)
        }
    }

    private fun setAvailableOptions(productOption: QuickOpenProductOptionValueViewItem) {
        binding.filterTitle.apply {
            if (productOption.isAvailableForPurchase) {
                // ANDing with the inverted flag clears only the strike bit and keeps the other
                // paint flags. This matters because a recycled view may still carry the strike
                // from an earlier unavailable item.
                paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() // Remove strike through
            } else {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG // Add strike through
            }
        }
    }
    
    private fun setSelectedOptionValue(productOptionValue: QuickOpenProductOptionValueViewItem) {
        binding.apply {
            // The background and title color are reset first, so every branch below starts from
            // the primary text color.
            cardView.setCardBackgroundColor(Color.TRANSPARENT)
            filterTitle.setTextColor(themeV2Colors.primaryTextColor(itemView.context))
            if (productOptionValue.isSelected) {
                if (FeatureFlagRepository.isThemesV2Enabled()) {
                    cardView.setStrokeColor(ColorStateList.valueOf(
                        themeV2Colors.brandPrimaryColor(itemView.context)
                    ))

                    filterTitle.setTextColor(
                        themeV2Colors.primaryTextColor(itemView.context)
                    )
                } else {
                    // Any null in this chain leaves the title in primary text color and skips
                    // setting the stroke.
                    val secondaryColor =
                        BelvirexBaseApplication.instance.repositoryComponent.themesRepository.themeColorsV1?.colorSecondary?.asColor?.toInt()
                    if (secondaryColor != null) {
                        cardView.strokeColor = secondaryColor
                        filterTitle.setTextColor(secondaryColor)
                    }
                }
            } else {
                // Unselected values get a stroke in the dividing-lines color, whatever the feature
                // flag says.
                cardView.setStrokeColor(ColorStateList.valueOf(
                    themeV2Colors.dividingLinesColor(itemView.context)
                ))

                filterTitle.setTextColor(
                    themeV2Colors.primaryTextColor(itemView.context)
                )
            }
        }
    }
}
