/*
 * Colors the gallery heading to match the theme; only the text color is set here.
 */
package co.belvirex.app.ugc.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.ugc.databinding.ItemUgcHeaderBinding
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.viewholders.BaseViewHolder

/**
 * The gallery's heading, above the photos.
 */
class UGCItemHeaderViewHolder(
    parent: ViewGroup,
    private val binding: ItemUgcHeaderBinding = ItemUgcHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : BaseViewHolder<UGCItem>(binding.root) {

    override fun bind(item: UGCItem) {
        // Non-header items are skipped and leave the view unchanged.
        if (item !is UGCItem.Header) { return }

        binding.headerTextView.setTextColor(item.themeV2Colors.pageTitleColor(itemView.context))
    }
}
