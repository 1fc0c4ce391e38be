/*
 * Feeds a RecyclerView with purchasable reward items: bind swaps in a whole list and redraws
 * everything, while updateItems asks only the given positions to rebind. Each created holder gets
 * the shared click listener, and each bind hands the holder the item at its position.
 */
package co.belvirex.app.loyalty.utils.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.loyalty.utils.listeners.PurchasableRewardClickListener
import co.belvirex.app.loyalty.utils.viewholders.selectablereward.PurchasableRewardViewHolder
import co.belvirex.app.models.loyalty.PurchasableRewardItem

class PurchasableRewardAdapter(
    private val clickListener: PurchasableRewardClickListener
) : RecyclerView.Adapter<PurchasableRewardViewHolder>() {

    /**
     * Replaced by reference in bind, not copied, and stays empty until then.
     */
    private var purchasableRewards: List<PurchasableRewardItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasableRewardViewHolder {
        return PurchasableRewardViewHolder(parent, clickListener)
    }

    override fun getItemCount() = purchasableRewards.size

    override fun onBindViewHolder(holder: PurchasableRewardViewHolder, position: Int) {
        holder.purchasableReward = purchasableRewards[position]
    }

    fun bind(selectableRewards: List<PurchasableRewardItem>) {
        purchasableRewards = selectableRewards
        notifyDataSetChanged()
    }

    /**
     * Each position must be valid for the current list.
     */
    fun updateItems(positions: List<Int>) {
        for (number in positions) {
            notifyItemChanged(number)
        }
    }
}
