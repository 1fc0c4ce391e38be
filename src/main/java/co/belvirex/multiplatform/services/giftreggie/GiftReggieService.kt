/*
 * Wraps the gift-registry and wishlist HTTP endpoints as suspend functions that return decoded
 * model objects. Each method builds a URL from the companion constants and sends a GET, POST or
 * PUT through the injected client. It then passes the response to
 * BelvirexClient.throwExceptionIfError and parses the body inside run. Parse failures are logged
 * under the getTAG tag and rethrown. createRegistry and createWishlist send pre-encoded JSON
 * strings, updateRegistry and setRegistryProducts hand request objects straight to the client, and
 * updateWishlistItems sends a pre-encoded string by PUT.
 */
package co.belvirex.multiplatform.services.giftreggie

import co.belvirex.multiplatform.models.giftreggie.GiftReggieResponse
import co.belvirex.multiplatform.models.giftreggie.Owner
import co.belvirex.multiplatform.models.giftreggie.ProductRequest
import co.belvirex.multiplatform.models.giftreggie.ProductResponse
import co.belvirex.multiplatform.models.giftreggie.RegistriesResponse
import co.belvirex.multiplatform.models.giftreggie.Registry
import co.belvirex.multiplatform.models.giftreggie.RegistryRequest
import co.belvirex.multiplatform.models.giftreggie.RegistryResponse
import co.belvirex.multiplatform.models.giftreggie.Variants
import co.belvirex.multiplatform.models.giftreggie.WishListRequest
import co.belvirex.multiplatform.models.giftreggie.WishListResponse
import co.belvirex.multiplatform.models.giftreggie.WishListUpdateRequest
import co.belvirex.multiplatform.models.giftreggie.Wishlist
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.BelvirexClientInterface
import co.belvirex.multiplatform.utils.getTAG
import co.touchlab.kermit.Logger
import io.ktor.client.call.body
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.json.Json

/**
 * The client, logger and serializer are shared by every method, and the client is typed as an
 * interface so any implementation can be supplied.
 */
class GiftReggieService(
    private val belvirexClient: BelvirexClientInterface,
    private val logger: Logger,
    private val jsonSerializer: Json,
) {
    /**
     * Builds a BelvirexClient with an empty baseUrl, so every request depends on the companion
     * constants being complete https URLs. The given appId is passed to that client under the
     * header name "app-id". Here jsonSerializer only encodes request bodies, because responses are
     * decoded by body<T>() on the HTTP response.
     */
    constructor(
        appId: String,
    ) : this(
        belvirexClient = BelvirexClient(
            baseUrl = "",
            httpClientFactory = HttpClientFactory(),
            logger = Logger,
            tag = GiftReggieService.getTAG(),
            extraHeaders = mapOf("app-id" to appId),
        ),
        logger = Logger,
        jsonSerializer = Json { ignoreUnknownKeys = true },
    )

    suspend fun fetchRegistries(
        storeId: String,
        customerId: Long,
        rows: Int = 50,
        page: Int = 1,
    ): List<Registry> {
        // Path order is store, rows, page, customer. For example, storeId "s1" and customerId 7
        // with the defaults give ".../giftReggie/fetchRegistries/s1/50/1/7". The prefix equals
        // FETCH_REGISTRIES.
        val url = "$BELVIREX_GIFT_REGGIE_ENDPOINT/fetchRegistries/$storeId/$rows/$page/$customerId"

        val response = belvirexClient.getClientHttpResponse(url)
        val tag = getTAG()

        // The result of this call is ignored inside run, which reads response directly. The body
        // is parsed only if this call returns instead of throwing.
        return BelvirexClient.throwExceptionIfError(
            tag = tag,
            logger = logger,
            response = response,
        ).run {

            // The catch logs with the method's tag and rethrows the same exception, so callers
            // still receive the original parse error.
            try {
                response.body<RegistriesResponse>().registries
            } catch (e: Exception) {
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }
    }

    suspend fun createRegistry(
        storeId: String,
        registry: Registry,
    ): Registry {
        val url = "$CREATE_REGISTRY/$storeId"

        // The registry is wrapped in a RegistryRequest envelope and encoded to a string before
        // posting.
        val jsonBody = jsonSerializer.encodeToString(
            RegistryRequest.serializer(),
            RegistryRequest(registry = registry)
        )

        val response = belvirexClient.postClientHttpResponse(url, jsonBody)
        val tag = getTAG()

        return BelvirexClient.throwExceptionIfError(
            tag = tag,
            logger = logger,
            response = response,
        ).run {
            try {
                // Only the registry inside the RegistryResponse envelope is returned.
                response.body<RegistryResponse>().registry
            } catch (e: Exception) {
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }
    }

    suspend fun updateRegistry(
        storeId: String,
        registryId: String,
        registry: Registry,
    ): Registry {
        val url = "$UPDATE_REGISTRY/$storeId/$registryId"

        val registryRequest = RegistryRequest(registry = registry)
        // Unlike createRegistry, the request object is passed unencoded, so its serialization is
        // left to putClientHttpResponse.
        val response = belvirexClient.putClientHttpResponse(url, registryRequest)
        val tag = getTAG()

        return BelvirexClient.throwExceptionIfError(
            tag = tag,
            logger = logger,
            response = response,
        ).run {
            try {
                response.body<RegistryResponse>().registry
            } catch (e: Exception) {
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }
    }

    suspend fun fetchRegistry(
        storeId: String,
        registryId: String,
    ): Registry {
        // The registryId is appended as a raw path segment without any encoding in this method.
        val url = "$FETCH_REGISTRY/$storeId/$registryId"

        val response = belvirexClient.getClientHttpResponse(url)
        val tag = getTAG()

        return BelvirexClient.throwExceptionIfError(
            tag = tag,
            logger = logger,
            response = response,
        ).run {
            try {
                response.body<RegistryResponse>().registry
            } catch (e: Exception) {
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }
    }

    suspend fun fetchRegistryProducts(
        storeId: String,
        registryId: String,
    ): ProductResponse {
        // Returns the whole ProductResponse rather than unwrapping a field from it.
        val url = "$FETCH_REGISTRY_PRODUCTS/$storeId/$registryId"

        val response = belvirexClient.getClientHttpResponse(url)
        val tag = getTAG()

        return BelvirexClient.throwExceptionIfError(
            tag = tag,
            logger = logger,
            response = response,
        ).run {
            try {
                response.body<ProductResponse>()
            } catch (e: Exception) {
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }
    }

    /**
     * Sends the ProductRequest by PUT and returns the ProductResponse from the reply, not the
     * request that was sent.
     */
    suspend fun setRegistryProducts(
        storeId: String,
        registryId: String,
        products: ProductRequest,
    ): ProductResponse {
        val url = "$SET_REGISTRY_PRODUCTS/$storeId/$registryId"

        val response = belvirexClient.putClientHttpResponse(url, products)
        val tag = getTAG()

        return BelvirexClient.throwExceptionIfError(
            tag = tag,
            logger = logger,
            response = response,
        ).run {
            try {
                response.body<ProductResponse>()
            } catch (e: Exception) {
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }
    }

    suspend fun fetchWishlists(
        storeId: String,
        customerId: Long,
    ): List<Wishlist> {
        // For example, storeId "s1" and customerId 7 give ".../fetchWishlists/s1/7".
        val url = "$FETCH_WISHLISTS/$storeId/$customerId"

        val response = belvirexClient.getClientHttpResponse(url)
        val tag = getTAG()

        return BelvirexClient.throwExceptionIfError(
            tag = tag,
            logger = logger,
            response = response,
        ).run {
            try {
                // The list is read from the GiftReggieResponse envelope, not from a
                // wishlist-specific response type.
                response.body<GiftReggieResponse>().wishlists
            } catch (e: Exception) {
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }
    }

    suspend fun createWishlist(
        storeId: String,
        customerId: Long,
    ): Wishlist {
        // The new wishlist sets only its owner's customerId, and every other field keeps the
        // Wishlist constructor defaults.
        val wishlist = Wishlist(owner = Owner(customerId = customerId))
        val wishList = WishListRequest(wishlist)
        val jsonBody = jsonSerializer.encodeToString(WishListRequest.serializer(), wishList)

        val url = "$CREATE_WISHLIST/$storeId"

        val response = belvirexClient.postClientHttpResponse(url, jsonBody)
        val tag = getTAG()

        return BelvirexClient.throwExceptionIfError(
            tag = tag,
            logger = logger,
            response = response,
        ).run {
            try {
                response.body<WishListResponse>().wishlist
            } catch (e: Exception) {
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }
    }

    /**
     * Sends the full variant ID list nested as Variants inside WishListUpdateRequest, and returns
     * the wishlist the server sends back.
     */
    suspend fun updateWishlistItems(
        storeId: String,
        wishlistId: String,
        variantIDs: ImmutableList<Long>,
    ): Wishlist {
        val variants = Variants(variantIDs = variantIDs)
        val wishlist = WishListUpdateRequest(variants)
        val jsonBody = jsonSerializer.encodeToString(WishListUpdateRequest.serializer(), wishlist)

        // UPDATE_WISHLIST resolves to the setWishlistItems path. For example, "s1" and "w9" give
        // ".../setWishlistItems/s1/w9".
        val url = "$UPDATE_WISHLIST/$storeId/$wishlistId"

        val response = belvirexClient.putClientHttpResponse(url, jsonBody)
        val tag = getTAG()

        return BelvirexClient.throwExceptionIfError(
            tag = tag,
            logger = logger,
            response = response,
        ).run {
            try {
                response.body<WishListResponse>().wishlist
            } catch (e: Exception) {
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }
    }

    /**
     * Every constant is a compile-time concatenation on BELVIREX_GIFT_REGGIE_ENDPOINT, so changing
     * that one value moves all endpoints together.
     */
    companion object {
        const val BELVIREX_GIFT_REGGIE_ENDPOINT = "https://api.storefront.example/mobile/giftReggie"
        const val CREATE_REGISTRY = "$BELVIREX_GIFT_REGGIE_ENDPOINT/createRegistry"
        const val UPDATE_REGISTRY = "$BELVIREX_GIFT_REGGIE_ENDPOINT/updateRegistry"
        const val FETCH_REGISTRY = "$BELVIREX_GIFT_REGGIE_ENDPOINT/fetchRegistry"
        const val FETCH_REGISTRIES = "$BELVIREX_GIFT_REGGIE_ENDPOINT/fetchRegistries"
        const val FETCH_REGISTRY_PRODUCTS =
            "$BELVIREX_GIFT_REGGIE_ENDPOINT/fetchRegistryProducts"
        const val SET_REGISTRY_PRODUCTS = "$BELVIREX_GIFT_REGGIE_ENDPOINT/setRegistryProducts"
        const val FETCH_WISHLISTS = "$BELVIREX_GIFT_REGGIE_ENDPOINT/fetchWishlists"
        const val CREATE_WISHLIST = "$BELVIREX_GIFT_REGGIE_ENDPOINT/createWishlist"
        const val UPDATE_WISHLIST = "$BELVIREX_GIFT_REGGIE_ENDPOINT/setWishlistItems"
    }
}
