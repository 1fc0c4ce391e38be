package co.belvirex.app.utils.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonui.databinding.ItemAbandonedBinding
import com.bumptech.glide.RequestManager

/** The image of one product left in the cart, in the abandoned-cart dialog. */
class AbandonedItemViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup,
    private val binding: ItemAbandonedBinding =
        ItemAbandonedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(url: String) {
        glideManager.load(url).into(binding.productImage)
    }
}
