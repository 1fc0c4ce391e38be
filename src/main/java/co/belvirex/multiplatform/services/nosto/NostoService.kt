package co.belvirex.multiplatform.services.nosto

import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.HttpClientFactoryInterface
import co.belvirex.multiplatform.services.nosto.models.CollectionQuery
import co.belvirex.multiplatform.services.nosto.models.SearchAutoCompleteQuery
import co.belvirex.multiplatform.services.nosto.models.SearchQuery
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchKeywords
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchQuery
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchRule
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchSort
import co.touchlab.kermit.Logger

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter

import io.ktor.client.HttpClient
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Url
import io.ktor.http.contentType
import io.ktor.http.takeFrom

import okio.Buffer

/**
 * NostoService sends Nosto search GraphQL queries over HTTP.
 * @param accountId The Nosto account ID
 */
class NostoService internal constructor(
    private val accountId: String,
    private val remoteUrl: String,
    httpClientFactory: HttpClientFactoryInterface,
    private val logger: Logger
) {
    /**
     * Creates its own HTTP client factory and uses the shared Kermit Logger. The internal
     * constructor takes both as arguments instead.
     */
    constructor(accountId: String, remoteUrl: String) : this(accountId, remoteUrl, HttpClientFactory(), Logger)

    /**
     * The client is read once at construction, so every request from this instance shares it.
     */
    private val httpClient: HttpClient = httpClientFactory.client

    companion object {
        private const val TAG = "NostoService"
    }

    /**
     * Queries the products of a single collection.
     *
     * @param collectionId The collection ID
     * @param includeFacets Return facets within each set of products.
     *
     */
    suspend fun collection(
        collectionId: String,
        includeFacets: Boolean,
        size: Int,
        from: Int? = null,
        sort: InputSearchSort? = null,
        filters: List<InputSearchTopLevelFilter>? = null
    ): CollectionQuery.Data? {

        // The query input takes a list of sorts, so one sort becomes a one-element list. A null
        // sort stays null so toOptional leaves the field absent.
        val inputSort = if (sort != null) listOf(sort) else null
        val inputFilters =
            filters?.map {
                // The fully qualified name is needed because the public InputSearchTopLevelFilter
                // in this package would otherwise shadow the generated type.
                co.belvirex.multiplatform.services.nosto.models.type.InputSearchTopLevelFilter(
                    field = it.field.toOptional(),
                    value = it.value.toOptional()
                )
            }

        // collectionId is the first positional argument of InputSearchProducts. size, from, sort
        // and filter go in by name.
        return collection(
            products = InputSearchProducts(
                collectionId.toOptional(),
                size = size.toOptional(),
                from = from.toOptional(),
                sort = inputSort.toOptional(),
                filter = inputFilters.toOptional()
            ),
            includeFacets = includeFacets
        )
    }

    /**
     * Queries the products of a collection.
     *
     * @param customRules Custom parsing rules with labels. Results for the query are available via the label field.
     * @param products The set of products to return within a [collection]
     * @param rules Run collection(s) with saved rules.
     * @param segments Run a collection with the provided segments.
     * @param sessionParams Additional session parameters to include with collections.
     * @param includeFacets Return facets within each set of products.
     *
     */
    suspend fun collection(
        customRules: List<InputSearchRule>? = null,
        products: InputSearchProducts? = null,
        rules: List<String>? = null,
        segments: List<String>? = null,
        sessionParams: InputSearchQuery? = null,
        includeFacets: Boolean = false
    ): CollectionQuery.Data? {
        // accountId is always present. Every null argument becomes Optional.absent, so it is left
        // out of the request variables.
        return request(
            operation = CollectionQuery(
                accountId = accountId.toOptional(),
                customRules = customRules.toOptional(),
                products = products.toOptional(),
                rules = rules.toOptional(),
                segments = segments.toOptional(),
                sessionParams = sessionParams.toOptional(),
                includeFacets = includeFacets
            )
        )
    }

    /**
     * This query allows the search for autocomplete suggestions and returns search suggestions based on search keywords.
     *
     * @param query Search keywords
     * @param productsSize The number of products to return
     * @param keywordsSize The number of suggestion keywords to return
     * @param emptyQueryMatchesAll Whether an empty query matches all keywords and products
     */
    suspend fun searchAutocomplete(
        query: String,
        productsSize: Int,
        keywordsSize: Int,
        emptyQueryMatchesAll: Boolean
    ): SearchAutoCompleteQuery.Data? {
        // The single emptyQueryMatchesAll flag goes to both the keyword set and the product set.
        return searchAutocomplete(
            keywords = InputSearchKeywords(
                size = keywordsSize.toOptional(),
                emptyQueryMatchesAll = emptyQueryMatchesAll.toOptional()
            ),
            products = InputSearchProducts(
                size = productsSize.toOptional(),
                emptyQueryMatchesAll = emptyQueryMatchesAll.toOptional()
            ),
            query = query
        )
    }

    /**
     * This query allows the search for autocomplete suggestions and returns search suggestions based on search keywords.
     *
     * @param customRules Custom parsing rules with labels. Results for the query are available via the label field.
     * @param keywords The set of keywords which match the query
     * @param products The set of products to return for the query
     * @param query Search keywords
     * @param rules Run search with saved rules.
     * @param segments Run a query with the provided segments.
     * @param sessionParams Additional session parameters to include with the search.
     * @param includeFacets Return facets within each set of products.
     */
    suspend fun searchAutocomplete(
        customRules: List<InputSearchRule>? = null,
        keywords: InputSearchKeywords? = null,
        products: InputSearchProducts? = null,
        query: String? = null,
        rules: List<String>? = null,
        segments: List<String>? = null,
        sessionParams: InputSearchQuery? = null,
        includeFacets: Boolean = false
    ): SearchAutoCompleteQuery.Data? {
        return request(
            operation = SearchAutoCompleteQuery(
                accountId = accountId.toOptional(),
                customRules = customRules.toOptional(),
                keywords = keywords.toOptional(),
                products = products.toOptional(),
                query = query.toOptional(),
                rules = rules.toOptional(),
                segments = segments.toOptional(),
                sessionParams = sessionParams.toOptional(),
                includeFacets = includeFacets
            )
        )
    }

    /**
     * Execute a search query for the [query] term
     */
    suspend fun search(
        query: String,
        includeFacets: Boolean,
        size: Int,
        from: Int? = null,
        sort: InputSearchSort? = null,
        filters: List<InputSearchTopLevelFilter>? = null
    ): SearchQuery.Data? {

        val inputSort = if (sort != null) listOf(sort) else null
        val inputFilters =
            filters?.map {
                co.belvirex.multiplatform.services.nosto.models.type.InputSearchTopLevelFilter(
                    field = it.field.toOptional(),
                    value = it.value.toOptional()
                )
            }
        // Unlike collection, no collection ID is set here. The search term goes as the top-level
        // query argument.
        return search(
            products = InputSearchProducts(
                size = size.toOptional(),
                from = from.toOptional(),
                sort = inputSort.toOptional(),
                filter = inputFilters.toOptional()
            ),
            includeFacets = includeFacets,
            query = query
        )
    }

    /**
     * Execute a search query for the [query] term
     *
     * @param customRules Custom parsing rules with labels. Results for the query are available via the label field.
     * @param products The set of products to return for the query
     * @param query Search keywords
     * @param rules Run search with saved rules.
     * @param segments Run a query with the provided segments.
     * @param sessionParams Additional session parameters to include with the search.
     * @param includeFacets Return facets within each set of products.
     *
     */
    suspend fun search(
        customRules: List<InputSearchRule>? = null,
        products: InputSearchProducts? = null,
        query: String? = null,
        rules: List<String>? = null,
        segments: List<String>? = null,
        sessionParams: InputSearchQuery? = null,
        includeFacets: Boolean = false
    ): SearchQuery.Data? {
        return request(
            operation = SearchQuery(
                accountId = accountId.toOptional(),
                customRules = customRules.toOptional(),
                products = products.toOptional(),
                query = query.toOptional(),
                rules = rules.toOptional(),
                segments = segments.toOptional(),
                sessionParams = sessionParams.toOptional(),
                includeFacets = includeFacets
            )
        )
    }

    /**
     * Makes the GraphQL request
     */
    private suspend fun <D : Operation.Data> request(
        operation: Operation<D>
    ): D? {

        // Failures here are logged and rethrown, not turned into null. That covers a malformed
        // remoteUrl and transport errors. Every later failure returns null.
        val response = try {
            val url = Url(remoteUrl)
            val statement = httpClient.preparePost {
                url {
                    takeFrom(url)
                }
                contentType(ContentType.Application.Json)
                setBody(
                    Buffer().apply {
                        operation.composeJsonRequest(BufferedSinkJsonWriter(this))
                    }.readUtf8()
                )
            }

            // This sends the request. The body is read only after the status check below.
            statement.execute()
        } catch (throwable: Exception) {
            logger.withTag(TAG).e("request failed", throwable)
            throw throwable
        }

        // The range is half-open: 200 through 299 pass and 300 fails. Any other status returns
        // null without reading the body.
        if (response.status.value !in 200..<300) {
            logger.withTag(TAG).e("error response code: ${response.status.value}")
            return null
        }

        // If the body cannot be read, the request returns null. The exception is not rethrown.
        val responseString = try {
            response.bodyAsText()
        } catch (e: Exception) {
            logger.withTag(TAG).e("failed to parse response", e)
            return null
        }

        // GraphQL errors are only logged. Any data returned alongside them is still handed back.
        try {
            val apolloResponse = operation.parseJsonResponse(responseString)
            if (apolloResponse.hasErrors()) {
                logger.withTag(TAG).e("response contained errors : ${apolloResponse.errors?.map { it.message }}")
            }

            // Null data is logged, and the caller then gets null, the same result as an HTTP or
            // parse failure.
            if (apolloResponse.data == null) {
                logger.withTag(TAG).e("response data is null")
            }
            return apolloResponse.data
        } catch (e: Exception) {
            logger.withTag(TAG).e("failed to parse response", e)
            return null
        }
    }
}
