package co.belvirex.app.ugc.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.ugc.ui.viewholders.UGCItemHeaderViewHolder
import co.belvirex.app.ugc.ui.viewholders.UGCItemViewAllViewHolder
import co.belvirex.app.ugc.ui.viewholders.UGCItemViewHolder
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commondomain.enums.ugc.UGCItemViewType
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import co.belvirex.commonui.viewholders.BaseViewHolder
import com.bumptech.glide.RequestManager

/**
 * A RecyclerView Adapter class for displaying a list of [UGCItem] objects.
 * This adapter utilizes Glide for image loading and implements a generic ViewHolder pattern.
 *
 * @param [glideManager] enables image loading within the ViewHolders
 * @param [listener] enables the ViewHolders to communicate item click events to the Activity
 */
internal class UGCAdapter(
    val glideManager: RequestManager,
    val listener: UGCListener
) : BaseUGCAdapter() {

    /**
     * viewType is the value returned by getItemViewType, so every UGCItemViewType used in the list
     * needs a branch here; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when {
            viewType == UGCItemViewType.HEADER.value -> UGCItemHeaderViewHolder(parent)
            viewType == UGCItemViewType.ITEM.value -> UGCItemViewHolder(
                parent,
                listener = listener,
                glideManager = glideManager
            )
            viewType == UGCItemViewType.VIEW_ALL.value-> UGCItemViewAllViewHolder(
                parent,
                listener = listener
            )
            else -> throw IllegalArgumentException("Invalid ViewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The list must hold only UGCItem; any other element makes this cast throw.
        val uiItem = getItem(position) as UGCItem
        when (holder) {
            is UGCItemHeaderViewHolder -> holder.bind(uiItem)
            is UGCItemViewHolder -> holder.bind(uiItem)
            is UGCItemViewAllViewHolder -> holder.bind(uiItem)
            else -> throw IllegalArgumentException("Invalid ViewHolder")
        }
    }

    /**
     * Each item's own viewType picks its holder, so the header, the items and the view-all row can
     * share one list.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as UGCItem).viewType.value
    }
}
