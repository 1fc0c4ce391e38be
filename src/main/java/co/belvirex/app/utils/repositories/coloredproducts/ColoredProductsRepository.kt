/*
 * Finds products related to a given product by turning it into a search query according to the
 * theme's related-products config, fetching matches from a data source and then filtering them.
 * buildSearchQuery derives a raw string by query type, narrows it with an optional regex and
 * prefixes an optional filter parameter. A fetch that throws becomes an empty list. filterProducts
 * can rebuild the query for every result and keep only those that produce the same string, and it
 * can also keep only products available for sale.
 */
package co.belvirex.app.utils.repositories.coloredproducts

import co.belvirex.app.utils.dataSources.coloredproducts.ColoredProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.coloredproducts.ISawItFirstColoredProductsDataSource
import co.belvirex.app.utils.dataSources.coloredproducts.ShopifyColoredProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.extensions.shopify.firstVariant
import co.belvirex.app.utils.extensions.shopify.isAvailableForSale
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.themeoptions.RelatedProductsConfig
import co.belvirex.commondomain.themeoptions.SearchQuery
import co.belvirex.commondomain.themeoptions.enums.FilterParamType
import co.belvirex.commondomain.themeoptions.enums.SearchQueryType
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.addAsFirst
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.shopify.buy3.Storefront

object ColoredProductsRepository: ColoredProductsRepositoryInterface {
    private const val defaultProductLimit = 20

    /**
     * Re-evaluated on every access, so each fetch follows the current store flag.
     */
    private val dataSource: ColoredProductsDataSourceInterface
        get() =
            if (ShopifyStoreRepository.isISawItFirst) ISawItFirstColoredProductsDataSource
            else ShopifyColoredProductsDataSource

    override fun isEnabled(): Boolean {
        // Only the presence of the config is checked, so fetchColoredProducts can still return
        // empty when searchQuery is absent.
        return BelvirexConfiguration.themeOptions?.relatedProductsConfig != null
    }

    override suspend fun fetchColoredProducts(product: Storefront.Product): List<Storefront.Product> {
        val themeOptions = BelvirexConfiguration.themeOptions ?: return emptyList()
        val relatedProductsConfig = themeOptions.relatedProductsConfig ?: return emptyList()
        val searchQueryConfig = relatedProductsConfig.searchQuery ?: return emptyList()
        // Any missing config level or underivable query returns early without calling the data
        // source.
        val searchQuery = buildSearchQuery(product, searchQueryConfig)
            ?: return emptyList()

        val products = try {
            fetchColoredProducts(searchQuery)
        } catch (ex: Exception) {
            // A failed fetch yields no products
            emptyList()
        }

        // Candidates are compared against the exact string that was sent to the data source.
        return filterProducts(searchQuery, products, searchQueryConfig, relatedProductsConfig)
    }

    private fun buildSearchQuery(product: Storefront.Product, searchQueryConfig: SearchQuery): String? {
        // 1. Generate searchQuery based on type
        val searchQuery: String? = when(searchQueryConfig.type) {
            // A product with no first variant or no sku yields null and so no query.
            SearchQueryType.VARIANT_SKU -> product.firstVariant?.sku
            SearchQueryType.PRODUCT_HANDLE -> product.handle
            SearchQueryType.PRODUCT_TAGS -> product.getSearchQueryByTags(searchQueryConfig)
            SearchQueryType.PRODUCT_TITLE -> product.title
            SearchQueryType.PRODUCT_METAFIELD -> {
                val txt = product.getAliasedMetafield("RelatedProducts")?.value
                if (txt != null) {

                    try {
                        // Ignore an empty result + add itself to search query
                        val parentVals = getNestedProperty(JsonParser.parseString(txt), searchQueryConfig.metafieldSchema)
                            .takeIf { it.isNotEmpty() }?.toMutableList()
                            ?.also {
                                // The product's own id is put first unless it is already present,
                                // e.g. own id "9" with ["1","2"] gives "id:9 OR id:1 OR id:2".
                                val rawId = RawIdHelper.rawId(product)
                                if (!it.contains(rawId)) {
                                    it.addAsFirst(rawId)
                                }
                            } ?: emptyList()

                        if (parentVals.isNotEmpty()) {
                            val ids = parentVals.joinToString(" OR ") { "id:$it" }

                            ids
                        } else {
                            null
                        }

                    } catch (e: Exception) {
                        // Catches malformed JSON and also a missing key, which makes asString fail
                        // on the null element.
                        null
                    } // Parsing error

                } else {
                    null  // Metafield not found
                }
            }
            else -> null
        }

        // 2. Apply regex to searchQuery
        val searchQueryWithRegex = (searchQuery ?: return null).applyRegexToQuery(searchQueryConfig) ?: searchQuery

        // 3. Apply filterParam to searchQuery
        return searchQueryWithRegex.addFilterParamToQuery(searchQueryConfig) ?: searchQueryWithRegex
    }

    /**
     * Arrays are flattened at any depth with the same remaining schema, and a single-key object
     * leaf must hold a value readable as a string.
     */
    fun getNestedProperty(jsonElement: JsonElement, schema: List<String>): List<String> {
        // An empty schema yields no values, which the metafield branch turns into no query.
        if (schema.isEmpty()) return emptyList()

        if (schema.size == 1 && jsonElement.isJsonObject) {
            return listOf(jsonElement.asJsonObject[schema[0]].asString)
        }

        return if (jsonElement.isJsonObject) {
            getNestedProperty(jsonElement.asJsonObject[schema[0]], schema.subList(1, schema.size))
        } else {
            jsonElement.asJsonArray.flatMap { getNestedProperty(it, schema) }
        }
    }

    private fun Storefront.Product.getSearchQueryByTags(searchQueryConfig: SearchQuery): String? {
        // Picks the first tag containing tagName as a substring; a null tagName matches nothing.
        val matchingTag = tags.find {
            searchQueryConfig.tagName?.let { tagName ->
                it.contains(tagName)
            } ?: false
        }

        return matchingTag
    }

    private fun String.applyRegexToQuery(searchQueryConfig: SearchQuery): String? {
        val regex = searchQueryConfig.regex
        if(!regex.isNullOrEmpty()) {
            // Keeps only the first match, e.g. "[A-Z]+-\d+" on "ABC-12-red" gives "ABC-12"; when
            // nothing matches, the caller falls back to the unmodified query.
            return Regex(regex).find(this)?.value
        } else {
            return this
        }
    }

    private fun String.addFilterParamToQuery(searchQueryConfig: SearchQuery): String? {
        if (searchQueryConfig.filterParam != FilterParamType.NONE) {
            // E.g. a rawValue of "sku" turns "ABC-12" into "sku:ABC-12"; a null filterParam
            // returns null, so the caller keeps the query unprefixed.
            return "${searchQueryConfig.filterParam?.rawValue ?: return null}:" + this
        }

        return this
    }

    private fun filterProducts(
        searchQuery: String,
        products: List<Storefront.Product>,
        searchQueryConfig: SearchQuery,
        relatedProductsConfig: RelatedProductsConfig
    ): List<Storefront.Product> {
        return products
            .filter {
                if (relatedProductsConfig.filterBySearchQuery) {
                    // Each candidate is run through the same query-building steps and is kept only
                    // if its resulting string equals the one that was fetched.
                    buildSearchQuery(it, searchQueryConfig) == searchQuery
                } else {
                    true
                }
            }
            .filter {
                if (relatedProductsConfig.filterAvailableForSale) {
                    it.isAvailableForSale()
                } else {
                    true
                }
            }
    }

    private suspend fun fetchColoredProducts(query: String): List<Storefront.Product> {
        // Results are capped at defaultProductLimit, which is 20.
        return dataSource.fetchColoredProducts(query, defaultProductLimit)
    }
}
