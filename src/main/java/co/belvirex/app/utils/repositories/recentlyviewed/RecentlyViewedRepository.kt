/*
 * Keeps a most-recent-first list of viewed product ids in preferences, capped at 20, and mirrors
 * each write into a StateFlow for observers. saveItem reads the stored list, drops earlier entries
 * for the same product, prepends the new one and writes back through the property setter. The
 * setter persists the list and then emits it from a background coroutine. getItems converts the
 * stored ids to product ids and fetches those products from Shopify.
 */
package co.belvirex.app.utils.repositories.recentlyviewed

import co.belvirex.app.models.RecentlyViewedItem
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import co.belvirex.commondomain.utils.BackgroundJob
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.addAsFirst
import co.belvirex.utilities.extensions.kotlin.removeLast
import com.shopify.buy3.Storefront
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object RecentlyViewedRepository : RecentlyViewedRepositoryInterface {

    private val backgroundJob = BackgroundJob()

    /**
     * The getter reads preferences on every access, with no cache. The setter saves first and
     * emits later, so the flow can update after the caller has returned.
     */
    private var recentlyViewedItems: List<RecentlyViewedItem>
        get() = PreferencesHelper.instance.getRecentlyViewedItems()
        set(value) {
            PreferencesHelper.instance.setRecentlyViewedItems(value)
            backgroundJob.launch {
                itemsFlow.emit(value)
            }
        }

    /**
     * Seeded from preferences when the object is first initialized.
     */
    private val itemsFlow = MutableStateFlow(recentlyViewedItems)

    override val items get() = itemsFlow.asStateFlow()

    /**
     * Saves an item when it is viewed
     * @param product: Product that was viewed
     */
    override fun saveItem(product: Storefront.Product) {
        val item = RecentlyViewedItem(
            productId = RawIdHelper.rawId(product),
            timeViewed = System.currentTimeMillis()
        )

        val mutableList = recentlyViewedItems.toMutableList()
        mutableList.filter { it.productId == item.productId } // Find any previous instances of this product
                   .also { mutableList.removeAll(it) }        // ...and remove them.
        mutableList.addAsFirst(item)                          // Then, prepend the new item, latest at 0.

        // Only one item is added per call, so dropping the single oldest entry brings a 21-item
        // list back to 20.
        if (mutableList.size > 20) {
            mutableList.removeLast()
        }
        recentlyViewedItems = mutableList
    }

    @Throws(FailedToFindDataException.FailedToFindProductsException::class)
    override suspend fun getItems() : ImmutableList<ProductWithVariantId> {
        // Entries whose id is null, or whose converted id is null, are skipped, and repeated ids
        // are queried once.
        val ids = recentlyViewedItems
                    .mapNotNull { it.productId?.let(RawIdHelper::toProductId) }
                    .distinct()
        // No stored ids means an empty result without a network request.
        return if (ids.isEmpty()) {
            persistentListOf()
        }
        else {
            // Each fetched product is paired with an empty variant id.
            ShopifyProductsDataSource
                .findProductsById(ids)
                .map { ProductWithVariantId(it, "") }
                .toPersistentList()
        }
    }
}
