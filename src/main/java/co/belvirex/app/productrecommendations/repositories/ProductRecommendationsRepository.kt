/*
 * Turns recommendation lookups into Shopify Storefront products. Each lookup asks the Nosto data
 * source for a list of product identifiers, then `fetchAndParse` resolves them through the
 * products data source. PDP and dashboard lookups go through `requestWithFallbacks`, which tries
 * the slot request first, then an optional preferred fallback chosen from the relationship type,
 * then a fixed default. Failures are logged and turned into empty lists instead of being thrown.
 */
package co.belvirex.app.productrecommendations.repositories

import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import javax.inject.Inject

class ProductRecommendationsRepository @Inject constructor(
        private val relatedProductsDataSource: NostoDataSourceInterface,
        private val productsDataSource: ProductsDataSourceInterface,
        private val logger: LogHelperInterface
) : ProductRecommendationsRepositoryInterface {

    override suspend fun getRelatedProducts(productId: String, relationshipType: RelationshipType): List<Storefront.Product> {
        return fetchAndParse { relatedProductsDataSource.fetchProducts(productId, relationshipType) }
    }

    override suspend fun getBestSellers() : List<Storefront.Product> {
        return fetchAndParse { relatedProductsDataSource.fetchBestSellers() }
    }

    override suspend fun fetchPDPRecommendations(productId: String, slotId: String, fallbackRelationshipType: RelationshipType?): List<Storefront.Product> {
        // Only these five types give a preferred fallback; null or any other type leaves it null,
        // so the `DEFAULT_SUM` default runs instead.
        val fallbackRequest: (suspend () -> List<Storefront.Product>)? = when (fallbackRelationshipType) {
            RelationshipType.BOUGHT_TOGETHER,
            RelationshipType.VIEWED_TOGETHER,
            RelationshipType.VIEWED_TOGETHER_SMART,
            RelationshipType.DEFAULT_SUM -> suspend { fetchAndParse { relatedProductsDataSource.fetchProducts(productId, fallbackRelationshipType) } }
            RelationshipType.BEST_SELLERS -> suspend { getBestSellers() }
            else -> null
        }
        return requestWithFallbacks(
            slotId = slotId,
            request = { slot -> fetchAndParse { relatedProductsDataSource.fetchPDPRecommendations(productId, slot) } },
            preferredFallbackRequest = fallbackRequest,
            fallbackRequest = { fetchAndParse { relatedProductsDataSource.fetchProducts(productId, RelationshipType.DEFAULT_SUM) } }
        )
    }

    override suspend fun fetchDashboardRecommendations(slotId: String, fallbackRelationshipType: RelationshipType?): List<Storefront.Product> {
        val fallbackRequest: (suspend () -> List<Storefront.Product>)? = when (fallbackRelationshipType) {
            // Both the preferred fallback and the default call `getBestSellers`, so the dashboard
            // falls back to best sellers whatever type is passed.
            RelationshipType.BEST_SELLERS -> suspend { getBestSellers() }
            else -> null
        }
        return requestWithFallbacks(
            slotId = slotId,
            request = { slot -> fetchAndParse { relatedProductsDataSource.fetchDashboardRecommendations(slot) } },
            preferredFallbackRequest = fallbackRequest,
            fallbackRequest = { getBestSellers() }
        )
    }

    private suspend fun <T> requestWithFallbacks(
        slotId: String?,
        request: suspend (String) -> List<T>,
        preferredFallbackRequest: (suspend () -> List<T>)? = null,
        fallbackRequest: suspend () -> List<T>
    ): List<T> {
        try {
            // A null slot skips the slot request and goes straight to the fallbacks.
            if (slotId != null) {
                val collection = request(slotId)
                // An empty slot result falls through to the fallbacks.
                if (collection.isNotEmpty()) {
                    return collection
                }
            }
            // A preferred fallback's result is returned even when it is empty, so the default
            // fallback only runs when no preferred fallback was given. For example, slot gives []
            // and preferred gives [], so the result is [].
            preferredFallbackRequest?.let {
                return it()
            }
            return fallbackRequest()
        } catch (e: Exception) {
            logger.logError(TAG, "error fetching recommendations, returning empty list", e)
            return emptyList()
        }
    }

    private suspend fun fetchAndParse(fetch: suspend () -> List<String>): List<Storefront.Product> {
        // The two stages catch errors separately, so a failed fetch still calls
        // `findProductsById`, with an empty list.
        val productHandles = try {
            fetch()
        } catch (e: Exception) {
            logger.logError(TAG, "Failed to fetch products", e)
            emptyList<String>()
        }

        return try {
            productsDataSource.findProductsById(productHandles)
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            emptyList()
        }
    }
}
