/*
 * Binds a section header row of the subscriptions list, taking its label, icon and background
 * entirely from resource ids carried by the Header item.
 */
package co.belvirex.app.subscriptions.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ItemSubscriptionsHeaderBinding
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem

class SubscriptionsHeaderViewHolder(parent: ViewGroup) :
    SubscriptionItemViewHolder(parent, R.layout.item_subscriptions_header) {

    private val binding = ItemSubscriptionsHeaderBinding.bind(itemView)

    override fun bind(data: SubscriptionItem) {
        // Any item other than a Header is ignored, which leaves the row showing whatever it was
        // last bound to.
        val header = data as? SubscriptionItem.Header ?: return
        binding.headerLabel.setText(header.titleRes)
        binding.headerIcon.setImageResource(header.iconRes)
        binding.headerBackground.setBackgroundResource(header.backgroundColorRes)
    }
}
