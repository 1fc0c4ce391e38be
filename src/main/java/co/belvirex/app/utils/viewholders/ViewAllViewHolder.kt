/*
 * Renders a "view all" row whose optional label comes from a string resource. Taps on the label
 * are forwarded to the item view, so the click listener set on `itemView` handles both.
 */
package co.belvirex.app.utils.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.databinding.ItemViewAllBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

open class ViewAllViewHolder(
    parent: ViewGroup,
    @StringRes private val labelRes:Int? = null,
    view: View = parent.inflate(R.layout.item_view_all),
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemViewAllBinding.bind(view)

    init {
        // Without `labelRes`, neither the text nor its color is set, and the layout's defaults
        // remain.
        labelRes?.also {
            binding.itemName.text = itemView.context.getString(it)
            binding.itemName.setTextColor(
                themeV2Colors.primaryTextColor(binding.root.context)
            )
        }
        // The label handles its own taps, so `callOnClick` passes each one on to the item view's
        // listener.
        binding.itemName.setSafeOnClickListener {
            itemView.callOnClick()
        }
    }
}
