package co.belvirex.app.utils.viewholders

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonandroid.extensions.view.inflate

/** A view holder that inflates [layoutId] into [parent]'s context. */
abstract class BaseViewHolder(parent: ViewGroup, layoutId: Int) : RecyclerView.ViewHolder(parent.inflate(layoutId)) {

    val context: Context
        get() = itemView.context
}
