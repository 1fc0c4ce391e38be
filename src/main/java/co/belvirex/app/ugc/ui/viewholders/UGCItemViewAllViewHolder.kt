/*
 * Renders the trailing "view all" cell of a UGC list. The optional label is set once when the
 * holder is built. Each bind recolours the label from the item's theme and sends clicks on the
 * whole cell to the listener.
 */
package co.belvirex.app.ugc.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.databinding.ItemViewAllBinding
import co.belvirex.commonui.viewholders.BaseViewHolder

class UGCItemViewAllViewHolder(
    parent: ViewGroup,
    private val inflater: LayoutInflater = LayoutInflater.from(parent.context),
    private val binding: ItemViewAllBinding = ItemViewAllBinding.inflate(inflater, parent, false),
    private val labelRes: Int? = null,
    val listener: UGCListener
) : BaseViewHolder<UGCItem>(binding.root) {

    init {
        labelRes?.let { binding.itemName.text = itemView.context.getString(it) }
        // Taps on the label are forwarded to the item view, so they reach whatever click handler
        // bind last set.
        binding.itemName.setSafeOnClickListener { itemView.callOnClick() }
    }

    override fun bind(item: UGCItem) {
        if (item !is UGCItem.ViewAll) { return }

        itemView.setSafeOnClickListener { listener.onViewAllClicked() }
        val context = binding.root.context
        binding.itemName.setTextColor(item.themeColorsV2.primaryTextColor(context))
    }

}
