/*
 * Renders each shipping selection as a row with an icon, a title and a subtitle. The texts and the
 * icon come from the selection's resource ids, and all colours come from the supplied theme.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import co.belvirex.app.R
import co.belvirex.commonui.databinding.ItemShippingOptionBinding
import co.belvirex.commonui.enums.ShippingSelection
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class ShippingOptionsAdapter(
    context: Context, private val shippingOptions: Array<ShippingSelection>, private val themeV2Colors: ThemeV2Colors
) : ArrayAdapter<ShippingSelection>(context, 0, shippingOptions) {
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The parent container is recoloured on every getView call, so the modal background
        // follows the theme whatever view hosts the rows.
        parent.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        val shippingSelection = shippingOptions[position]
        // A recycled row is rebound in place; otherwise the layout is inflated without attaching,
        // because the adapter hands the view back to its parent itself.
        val view = convertView ?: LayoutInflater.from(getContext()).inflate(R.layout.item_shipping_option, parent, false)
        with(ItemShippingOptionBinding.bind(view)) {
            shippingIcon.setImageResource(shippingSelection.imageResource)
            shippingIcon.imageTintList =
                ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(context))
            shippingTitleLabel.text = context.getString(shippingSelection.titleResource)
            shippingTitleLabel.setTextColor(themeV2Colors.primaryTextColor(context))
            shippingSubtitleLabel.text = context.getString(shippingSelection.messageResource)
            shippingSubtitleLabel.setTextColor(themeV2Colors.secondaryTextColor(context))
            return view
        }
    }
}
