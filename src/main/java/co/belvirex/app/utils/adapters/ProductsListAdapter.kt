/*
 * Displays products through a ListAdapter that diffs with ProductsListAdapterDiffCallback. Setting
 * products maps each item through copy() and submits the result. Every holder gets the same
 * listeners and collection-derived flags, and gets the half-width treatment when it is created. A
 * full bind calls setupProduct with the current favorite settings. A payload bind also plays the
 * favorite animation when an AnimateFavorite payload names the row's product. Attach and detach
 * are passed to the holder as onAppear and onDisappear.
 */
package co.belvirex.app.utils.adapters

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.utils.listeners.CountdownTimerListener
import co.belvirex.app.utils.listeners.FavoriteProductListener
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.app.utils.sealeds.CollectionChangePayload
import co.belvirex.commonandroid.extensions.view.setWidthAsHalf
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.ProductViewSource

class ProductsListAdapter(
        private val glideManager: RequestManager,
        private val itemsClickListener: ItemsClickListener,
        private val source: ProductViewSource,
        private val showQuickAdd: Boolean = false,
        private val favoriteProductListener: FavoriteProductListener? = null,
        private val collection: BelvirexCollection?,
        private val countdownTimerListener: CountdownTimerListener? = null,
        private val showBadges: Boolean = false,
        private val lifecycleOwner: LifecycleOwner
) : ListAdapter<ProductWithVariant, ProductsListViewHolder>(ProductsListAdapterDiffCallback()) {

    /**
     * This is read only when a row binds, so a change shows only on rows bound after it.
     */
    var productsListFavoriteSettingsData: ProductsListFavoriteSettingsData? = null

    var products: List<ProductWithVariant> = listOf()
        set(value) {
            field = value.map { it.copy() }
            // The stored list and the submitted list are the same one, so the position lookups in
            // the bind methods index the list that was handed to submitList.
            submitList(field)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsListViewHolder {
        return ProductsListViewHolder(
                glideManager = glideManager,
                parent = parent,
                itemsClickListener = itemsClickListener,
                showQuickAdd = showQuickAdd,
                favoriteProductListener = favoriteProductListener,
                collection = collection,
                countdownTimerListener = countdownTimerListener,
                collectionImageTag = collection?.imageTagVariantMetafield,
                collectionHasLowestCostEnabled = collection?.lowestCostVariantMetafield.orFalse(),
                showBadges = showBadges,
                lifecycleOwner = lifecycleOwner
        ).apply {
            itemView.setWidthAsHalf()
        }
    }

    override fun onBindViewHolder(viewHolder: ProductsListViewHolder, position: Int, payloads: MutableList<Any>) {
        // A payload bind first does a complete rebind and then adds its effects. For example, if
        // favorite goes from false to true, the diff yields AnimateFavorite(product), so
        // setupProduct runs and then animateFavorite runs once the ids match.
        onBindViewHolder(viewHolder, position)
        products.getOrNull(position)?.let { productWithVariant ->
            payloads.forEach { payload ->
                when (payload) {
                    is CollectionChangePayload.AnimateFavorite -> {
                        if (payload.product.id == productWithVariant.product.id) {
                            viewHolder.animateFavorite()
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ProductsListViewHolder, position: Int) {
        products.getOrNull(position)?.let {
            viewHolder.setupProduct(it, productsListFavoriteSettingsData, position, source)
        }
    }

    override fun onViewAttachedToWindow(holder: ProductsListViewHolder) {
        holder.onAppear()
    }

    override fun onViewDetachedFromWindow(holder: ProductsListViewHolder) {
        holder.onDisappear()
    }
}
