/*
 * Fetches up to ten products from one collection, asking the collections data source to include
 * the given threshold metafield on each product. Any error from that lookup is rethrown as a
 * FetchFailedException whose message names only the collection id.
 */
package co.belvirex.app.utils.dataSources.giftengine

import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront

class GiftEngineDataSource(val shopifyCollectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource) {

    @Throws(AsyncException.FetchFailedException::class)
    suspend fun getGifts(collectionId: String, thresholdAmountMetafield: Metafield): List<Storefront.Product> {
        try {
            return shopifyCollectionsDataSource.findProductsByCollectionId(collectionId, PRODUCT_LIMIT_OF_COLLECTION, listOf(thresholdAmountMetafield))
        } catch (e: Exception) {
            throw AsyncException.FetchFailedException("failed to find gifts products in collection $collectionId")
        }
    }

    companion object {
        /**
         * Passed as the product limit, so at most this many products come back per collection.
         */
        const val PRODUCT_LIMIT_OF_COLLECTION = 10
    }
}
