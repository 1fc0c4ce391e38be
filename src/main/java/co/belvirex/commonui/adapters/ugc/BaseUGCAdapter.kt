package co.belvirex.commonui.adapters.ugc

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the UGC gallery adapters: a [ListAdapter] of the gallery's items (header, images, "view all").
 */
abstract class BaseUGCAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(UGCItemDiffCallback) {

    private object UGCItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
