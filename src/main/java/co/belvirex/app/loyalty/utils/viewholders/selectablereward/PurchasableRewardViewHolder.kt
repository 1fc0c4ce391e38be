/*
 * Row for a purchasable reward. Assigning purchasableReward also sets baseSelectableReward, so the
 * base class binds name, description and selection state. The overridden setupSelectionState runs
 * the base logic and then shows or hides the lock icon. A tap anywhere on the row reports the
 * holder's adapterPosition to the listener.
 */
package co.belvirex.app.loyalty.utils.viewholders.selectablereward

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ItemPurchasableRewardBinding
import co.belvirex.app.loyalty.utils.listeners.PurchasableRewardClickListener
import co.belvirex.app.models.loyalty.PurchasableRewardItem
import co.belvirex.commonandroid.extensions.view.setVisible

class PurchasableRewardViewHolder(
    parent: ViewGroup,
    private val clickListener: PurchasableRewardClickListener
) : BaseSelectableRewardViewHolder(parent, R.layout.item_purchasable_reward) {

    private val binding = ItemPurchasableRewardBinding.bind(itemView)

    var purchasableReward: PurchasableRewardItem? = null
        set(value) {
            field = value
            // Must come after field = value, because the base setter calls setupSelectionState,
            // which reads purchasableReward to set the lock icon.
            baseSelectableReward = value
        }

    override val rootLayoutView: View = binding.rootLayout

    override val rewardNameTextView: TextView = binding.rewardNameTextView

    override val descriptionTextView: TextView = binding.descriptionTextView

    init {
        // The position is read when the tap happens, not at bind time, so it follows the row's
        // current place in the adapter.
        itemView.setOnClickListener { clickListener.onPurchasableRewardClicked(adapterPosition) }
    }

    /**
     * Setup purchasable reward UI for selected/unselected state.
     * Adds lock icon logic on top of base selection state.
     */
    public override fun setupSelectionState() {
        setupPurchasableSelectionState()
    }

    /**
     * The base call runs first, so the lock icon is set on top of the shared stroke, clickability
     * and alpha.
     */
    protected fun setupPurchasableSelectionState() = with(itemView) {
        super.setupSelectionState()
        purchasableReward?.apply {
            // Alpha is handled by BaseSelectableRewardViewHolder via alphaForTextViews
            binding.lockImageView.setVisible(getShowLockIcon())
        }
    }
}
