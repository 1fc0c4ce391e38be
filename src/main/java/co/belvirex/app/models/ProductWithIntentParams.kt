package co.belvirex.app.models

import co.belvirex.commondomain.commerce.BelvirexCollection
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.SearchType

/**
 * Represents a Product along with 'intent' params. That is, the params which describe the actions
 * the user took in order to get to the product.
 */
data class ProductWithIntentParams(
    val product: Storefront.Product,
    val source: ProductViewSource,
    val collection: BelvirexCollection? = null,
    val variantRawId: String? = null,
    val variantSku: String? = null,
    val adapterPosition: Int? = null,
) {
    /**
     * Only these four search sources map to their own type; every other source, including ones
     * that are not searches, falls back to text.
     */
    fun getSearchTypeFromProductSource(): SearchType = when (source) {
        ProductViewSource.search_barcode -> SearchType.barcode
        ProductViewSource.search_image_shop_similar -> SearchType.image_shop_similar
        ProductViewSource.search_image_upload -> SearchType.image_upload
        ProductViewSource.search_image_select -> SearchType.image_select
        else -> SearchType.text
    }
}
