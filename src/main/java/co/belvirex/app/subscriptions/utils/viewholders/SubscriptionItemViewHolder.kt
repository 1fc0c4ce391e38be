package co.belvirex.app.subscriptions.utils.viewholders

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.commonandroid.extensions.view.inflate

/** A row of the subscriptions list: a section header or a subscription. */
abstract class SubscriptionItemViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(parent.inflate(layoutRes)) {

    protected val context: Context get() = itemView.context

    abstract fun bind(data: SubscriptionItem)
}
