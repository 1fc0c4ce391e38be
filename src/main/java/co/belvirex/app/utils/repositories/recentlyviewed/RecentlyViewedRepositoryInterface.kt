package co.belvirex.app.utils.repositories.recentlyviewed

import co.belvirex.app.models.RecentlyViewedItem
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import com.shopify.buy3.Storefront
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

/**
 * Both members read the same stored entries.
 */
interface RecentlyViewedRepositoryInterface {
    /**
     * Holds stored ids and view times, newest first, with no product data.
     */
    val items: StateFlow<List<RecentlyViewedItem>>

    /**
     * Saves an item when it is viewed
     * @param product: Product that was viewed
     */
    fun saveItem(product: Storefront.Product)

    /**
     * Unlike "items", this method returns a list of real products.
     */
    @Throws(FailedToFindDataException.FailedToFindProductsException::class)
    suspend fun getItems(): ImmutableList<ProductWithVariantId>
}
