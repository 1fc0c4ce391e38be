/*
 * Lists the cart products for review with a single row type. Every row is a
 * ReviewProductViewHolder that shares one Glide RequestManager, and each bind shows the CartItem
 * at that position.
 */
package co.belvirex.app.checkout.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.checkout.utils.viewholders.ReviewProductViewHolder
import co.belvirex.app.models.cart.CartItem
import com.bumptech.glide.RequestManager

class ReviewProductsAdapter(
    private val glideManager: RequestManager
) :
    RecyclerView.Adapter<ReviewProductViewHolder>() {
    /**
     * Assigning a new list refreshes all rows at once.
     */
    var products = listOf<CartItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewProductViewHolder {
        return ReviewProductViewHolder(glideManager, parent)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ReviewProductViewHolder, position: Int) {
        holder.bind(products[position])
    }
}
