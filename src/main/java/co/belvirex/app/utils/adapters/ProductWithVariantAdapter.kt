/*
 * Shows a product carousel. bind swaps in a whole new list and redraws every row. Each row
 * inflates the carousel item layout into a ProductWithVariantViewHolder and is given its
 * ProductWithVariantId. A tap sends that id, along with the adapter's fixed source, to the
 * listener.
 */
package co.belvirex.app.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.utils.listeners.ProductWithVariantIdListener
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.viewholders.ProductWithVariantViewHolder
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.ProductViewSource

class ProductWithVariantAdapter(
    private val glideManager: RequestManager,
    private val listener: ProductWithVariantIdListener,
    private val source: ProductViewSource
) : RecyclerView.Adapter<ProductWithVariantViewHolder>() {

    private var items: List<ProductWithVariantId> = emptyList()

    fun bind(items: List<ProductWithVariantId>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductWithVariantViewHolder {
        return ProductWithVariantViewHolder(
            glideManager = glideManager,
            parent = parent,
            view = parent.inflate(R.layout.item_base_product_carousel_item)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProductWithVariantViewHolder, position: Int) {
        val id = items[position]
        holder.item = id
        // The click listener is set again on every bind, so a recycled view reports the id at its
        // current position rather than the one it showed before.
        holder.itemView.setSafeOnClickListener {
            listener.onProductClicked(id, source)
        }
    }
}
