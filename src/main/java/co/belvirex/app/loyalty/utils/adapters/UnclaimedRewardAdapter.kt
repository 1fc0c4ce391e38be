/*
 * Backs a RecyclerView of unclaimed reward items the same way: bind replaces the list and triggers
 * a full refresh, updateItems rebinds selected positions only, and every holder shares one click
 * listener and receives its item through a property set in onBindViewHolder.
 */
package co.belvirex.app.loyalty.utils.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.loyalty.utils.listeners.UnclaimedRewardClickListener
import co.belvirex.app.loyalty.utils.viewholders.selectablereward.UnclaimedRewardViewHolder
import co.belvirex.app.models.loyalty.UnclaimedRewardItem

class UnclaimedRewardAdapter(
    private val clickListener: UnclaimedRewardClickListener
) : RecyclerView.Adapter<UnclaimedRewardViewHolder>() {

    /**
     * Held by reference from bind; while empty, getItemCount returns 0.
     */
    private var unclaimedRewards: List<UnclaimedRewardItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnclaimedRewardViewHolder {
        return UnclaimedRewardViewHolder(parent, clickListener)
    }

    override fun getItemCount() = unclaimedRewards.size

    override fun onBindViewHolder(holder: UnclaimedRewardViewHolder, position: Int) {
        holder.unclaimedReward = (unclaimedRewards[position])
    }

    fun bind(selectableRewards: List<UnclaimedRewardItem>) {
        unclaimedRewards = selectableRewards
        notifyDataSetChanged()
    }

    fun updateItems(positions: List<Int>) {
        for (number in positions) {
            notifyItemChanged(number)
        }
    }
}
