/*
 * Binds one way-to-earn-extra item to an inflated list row. Assigning wayToEarnExtra stores it
 * and, when it is non-null, fills the title and description. It then wires or clears the row
 * click, which hands the item's url to the callback given at construction.
 */
package co.belvirex.app.loyalty.utils.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ItemWayToEarnExtraBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.models.WayToEarnExtra

class WayToEarnExtraViewHolder(parent: ViewGroup, private val itemClickListener: (url: String) -> Unit) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_way_to_earn_extra, false)) {

    private val binding: co.belvirex.app.loyalty.databinding.ItemWayToEarnExtraBinding =
        ItemWayToEarnExtraBinding.bind(itemView)

    var wayToEarnExtra: WayToEarnExtra? = null
        set(value) {
            field = value
            value?.let { bind(it) }
        }

    private fun bind(wayToEarnExtra: WayToEarnExtra) {
        with(itemView) {
            // A null details or rewardText skips the assignment, leaving whatever text the view
            // already shows.
            wayToEarnExtra.details?.let { binding.descriptionTextView.text = (it)}
            wayToEarnExtra.rewardText?.let { binding.titleTextView.text = (it)}
            // The listener is cleared when url is null so a recycled row cannot still fire the
            // callback of an earlier item that had a url.
            if (wayToEarnExtra.url != null)
                setSafeOnClickListener {
                    itemClickListener(wayToEarnExtra.url!!)
                }
            else
                setOnClickListener(null)
        }
    }
}
