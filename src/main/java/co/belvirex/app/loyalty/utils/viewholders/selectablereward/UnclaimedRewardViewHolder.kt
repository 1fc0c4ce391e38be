/*
 * Row for an unclaimed reward that reuses the purchasable-reward layout. Assigning unclaimedReward
 * passes it to the base class, which binds name, description and selection state. There is no
 * lock-icon step, and a tap reports the current adapterPosition to the listener.
 */
package co.belvirex.app.loyalty.utils.viewholders.selectablereward

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ItemPurchasableRewardBinding
import co.belvirex.app.loyalty.utils.listeners.UnclaimedRewardClickListener
import co.belvirex.app.models.loyalty.UnclaimedRewardItem

class UnclaimedRewardViewHolder(
    parent: ViewGroup,
    private val clickListener: UnclaimedRewardClickListener
) : BaseSelectableRewardViewHolder(parent, R.layout.item_purchasable_reward) {

    private val binding = ItemPurchasableRewardBinding.bind(itemView)

    var unclaimedReward: UnclaimedRewardItem? = null
        set(value) {
            field = value
            // Without an override of setupSelectionState, the lock image in the shared layout is
            // left as the layout or an earlier bind set it.
            baseSelectableReward = value
        }

    override val rootLayoutView: View = binding.rootLayout

    override val rewardNameTextView: TextView = binding.rewardNameTextView

    override val descriptionTextView: TextView = binding.descriptionTextView

    init {
        itemView.setOnClickListener { clickListener.onUnclaimedRewardClicked(adapterPosition) }
    }
}
