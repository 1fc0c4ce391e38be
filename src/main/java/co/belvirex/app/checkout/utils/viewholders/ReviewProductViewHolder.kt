/*
 * Loads a cart item's variant image through the Glide request manager the caller supplies, into an
 * item view that must itself be an ImageView.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.checkout.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.commonandroid.extensions.view.inflate
import com.bumptech.glide.RequestManager

/** A product image in the order under review. */
class ReviewProductViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup,
    view: View = parent.inflate(R.layout.item_review_product)
) : RecyclerView.ViewHolder(view) {

    fun bind(item: CartItem) {
        // When the variant has no image, load still runs with a null URL instead of being skipped,
        // so a recycled view is reset rather than showing the previous product.
        glideManager.load(item.variant.image?.getImageUrl()).into(itemView as ImageView)
    }
}
