/*
 * Shows one AbandonedItemViewHolder per URL string, each holder loading through the same Glide
 * RequestManager passed in.
 */
package co.belvirex.app.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.utils.viewholders.AbandonedItemViewHolder
import com.bumptech.glide.RequestManager

class AbandonedItemsAdapter(
        private val glideManager: RequestManager
): RecyclerView.Adapter<AbandonedItemViewHolder>() {

    var urls: List<String> = emptyList()
        set(value) {
            field = value
            // Any new list, even an identical one, redraws every row because no diffing is done.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbandonedItemViewHolder {
        return AbandonedItemViewHolder(glideManager, parent)
    }

    override fun getItemCount() = urls.size

    override fun onBindViewHolder(holder: AbandonedItemViewHolder, position: Int) {
        // The position indexes straight into urls.
        holder.bind(urls[position])
    }

}
