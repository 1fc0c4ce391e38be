/*
 * Carousel holder for a product shown with one chosen variant: setting `item` renders it through
 * `setupVariantView`.
 */
package co.belvirex.app.utils.viewholders

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.utils.adapters.BaseProductCarouselItemViewHolder
import co.belvirex.app.utils.pokos.ProductWithVariantId
import com.bumptech.glide.RequestManager

class ProductWithVariantViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    view: View
) : BaseProductCarouselItemViewHolder(
    glideManager = glideManager,
    parent = parent,
    view = view
) {
    /**
     * Setting null stores null but leaves the views showing the previous product.
     */
    var item: ProductWithVariantId? = null
        set(value) {
            field = value
            value?.also {
                setupVariantView(it.product, it.variantId)
            }
        }
}
