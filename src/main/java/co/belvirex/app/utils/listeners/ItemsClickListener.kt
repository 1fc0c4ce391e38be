/*
 * Collects the click callbacks raised by product, variant, quick-add, search, web page, route,
 * collection and block items. Every method has an empty default body, so an implementer overrides
 * only the events it handles and ignores the rest.
 */
package co.belvirex.app.utils.listeners

import android.view.View
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.multiplatform.models.appconfig.Destination
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

interface ItemsClickListener {
    fun onProductClicked(productWithIntentParams: ProductWithIntentParams) = Unit
    /**
     * When variantId is omitted, it is null and no specific variant is named.
     */
    fun onProductVariantClicked(product: Storefront.Product, variantId: String? = null) = Unit
    fun onQuickAddClicked(product: Storefront.Product, collection: BelvirexCollection? = null) = Unit
    fun onSearchClicked(view: View) = Unit
    fun onWebPageClick(url: String) = Unit
    fun onRouteClicked(destination: Destination) = Unit
    fun onCollectionClicked(collection: BelvirexCollection, source: CollectionViewSource) = Unit
    fun onBlockWithProductClicked(productId: String?, source: ProductViewSource) = Unit
}
