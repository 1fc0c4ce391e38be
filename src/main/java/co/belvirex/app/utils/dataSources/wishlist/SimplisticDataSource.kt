/*
 * Wishlist data source that talks to a remote wishlist HTTP API through Retrofit and exposes one
 * fixed-name list per signed-in customer. Each network operation first resolves the customer id
 * and gives back an empty or null result when there is none. It then builds a request carrying
 * that id and a cached HMAC token, and runs it either on the IO dispatcher or through the request
 * helper. Server items are wrapped by toWishlist, and an update is a removal followed by an add.
 * The service, integration settings and base address are resolved lazily from the integration
 * configuration.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.R
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.apiservices.SimplisticWishlistService
import co.belvirex.app.utils.helpers.PreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import co.belvirex.app.utils.helpers.simplistic.simplisticnetworkrequesthelper.SimplisticNetworkRequestHelper
import co.belvirex.app.utils.helpers.simplistic.simplisticnetworkrequesthelper.SimplisticNetworkRequestHelperInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.models.wishlist.WishItem
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlist
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistRemoveRequestBody
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistRequestBody
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistResponse
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.helpers.HmacSHA256Helper
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SimplisticDataSource : WishlistDataSourceInterface {

    /**
     * Always false; creating, renaming, deleting and clearing lists below send no request and
     * return fixed values or nothing.
     */
    override val supportsMultiWishlist: Boolean = false

    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository

    /**
     * Read once when the object is first initialized, so every Wishlist built here carries this
     * same name.
     */
    private val defaultWishlistName: String = resourceRepository.getString(R.string.wishlist_default_name)

    /**
     * Built only on first access. If the integration or its fields are null at that moment, the
     * lazy delegate caches null and the service stays null for the life of the process.
     */
    internal val simplisticWishlistService: SimplisticWishlistService? by lazy {
        simplisticIntegration?.fields?.let {
            Retrofit.Builder()
                .baseUrl(simplisticUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SimplisticWishlistService::class.java)
        }
    }

    val logger: LogHelperInterface = LogHelper

    private val wishlistNetworkRequestHelper: SimplisticNetworkRequestHelperInterface by lazy {
        SimplisticNetworkRequestHelper()
    }

    override fun isEnabled(): Boolean {
        return simplisticIntegration?.enabled == true
    }

    override suspend fun fetchAllWishlists(): List<Wishlist> {
        // No signed-in customer yields an empty list rather than a list holding one empty
        // wishlist.
        val customerId = getCustomerId() ?: return emptyList()

        return try {
            // The blocking execute() runs on the IO dispatcher. A null service, call or body ends
            // as null, which toWishlist turns into an empty named list.
            val response: SimplisticWishlistResponse? = withContext(Dispatchers.IO) {
                simplisticWishlistService?.getWishlist(customerId, getCtkHash(customerId))?.execute()?.body()
            }
            listOf(toWishlist(response?.wishlist?.items))
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), e.message, e)
            listOf(toWishlist(null))
        }
    }

    override suspend fun addItemToWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        variantRawId: String,
        wishlist: Wishlist?,
    ): Wishlist? {
        val customerId = getCustomerId() ?: return null
        // Counts the caller's copy of the wishlist, not the server's, and a null wishlist counts
        // as 0.
        val totalWishListItems = wishlist?.items?.size.orZero()

        // With the limit of 250, a list of 250 items is rejected and one of 249 may add. This
        // exception is thrown before the try below, so it reaches the caller.
        if (totalWishListItems >= MAX_WISH_LIST_ITEMS) {
            throw WishlistException.AddToWishlistException(
                resourceRepository.getString(
                    R.string.wishlist_error_max_favorites_reached,
                    MAX_WISH_LIST_ITEMS,
                )
            )
        }

        val request = SimplisticWishlistRequestBody(
            customerId = customerId,
            productId = productRawId,
            variantId = variantRawId,
            handle = productHandle ?: "",
            simplisticUrlCtkParam = getCtkHash(customerId)
        )

        // There are three outcomes. An exception while sending is logged and gives null. A null
        // service or a null helper result throws AddToWishlistException, which is outside the try
        // and is not caught. Otherwise the response items are used.
        val response = try {
            simplisticWishlistService?.let { service ->
                val addItemToWishlistNetworkCall = service.addVariant(request)
                wishlistNetworkRequestHelper.addVariantToWishlist(variantRawId, addItemToWishlistNetworkCall)
            }
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), e.message, e)
            return null
        }?: throw WishlistException.AddToWishlistException()
        // The server's item list is reordered so the product just added comes first.
        return fixWishlist(toWishlist(response.items), productRawId)
    }

    override suspend fun removeVariantsFromWishlist(
        productRawId: String,
        productOnlineStoreUrl: String?,
        variantsRawIds: List<String>,
        wishlist: Wishlist?,
    ): Wishlist? {
        val customerId = getCustomerId() ?: return null
        var otherException: Exception? = null
        // Variants whose call cannot be built, for example while the service is null, are dropped.
        // If none remain, NoVariantsToRemoveFromWishlistException is thrown.
        val deleteCallsByVariantId = getRemoveCallsByVariantId(variantsRawIds, customerId)

        if (deleteCallsByVariantId.isEmpty()) {
            throw WishlistException.NoVariantsToRemoveFromWishlistException
        }

        // Calls run one after another. An already-requested exception is ignored, and any other
        // exception is remembered so the remaining variants are still attempted before one
        // RemoveFromWishlistException is thrown.
        deleteCallsByVariantId.forEach { (variantId, deleteCall) ->
            try {
                wishlistNetworkRequestHelper.removeVariantIdFromWishlist(variantId, deleteCall)
            } catch (exception: Exception) {
                if (exception !is WishlistException.WishlistUpdateAlreadyRequestedException) {
                    otherException = exception
                }
            }
        }

        otherException?.let { throw WishlistException.RemoveFromWishlistException() }

        // The result is computed from the caller's list, not from server responses. For example,
        // removing B from [A, B, C] gives [A, C], and a null wishlist gives an empty list.
        val updatedItems = wishlist?.items?.toMutableList()?.apply {
            removeAll { item -> item.variantId in variantsRawIds }
        }
        return toWishlist(SimplisticWishlist(updatedItems.orEmpty()).items)
    }

    override suspend fun updateVariantInWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        newVariantId: String,
        oldVariantId: String,
        wishlist: Wishlist?,
    ): Wishlist? {
        // Every failure in this block, including the two guards, is logged and rethrown as
        // UpdateWishlistItemException carrying the original message.
        try {
            if (wishlist == null) throw WishlistException.UpdateWishlistItemException("wishlist is null")
            if (wishlist.items.isEmpty())
                throw Exception()

            // Removing first lets the add's limit check see the freed slot: a 250-item list
            // becomes 249 before the add. If the old variant was absent, the count stays 250 and
            // the add is rejected.
            val updatedWishlist = removeVariantsFromWishlist(
                productRawId = productRawId,
                productOnlineStoreUrl = productOnlineStoreUrl,
                variantsRawIds = listOf(oldVariantId),
                wishlist = wishlist,
            )
            // When the add returns null (no customer, or a logged send failure), the list after
            // removal is returned instead.
            val result = addItemToWishlist(
                productRawId = productRawId,
                productHandle = productHandle,
                productOnlineStoreUrl = productOnlineStoreUrl,
                variantRawId = newVariantId,
                wishlist = updatedWishlist
            ) ?: updatedWishlist

            return result
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), e.message, e)
            throw WishlistException.UpdateWishlistItemException(e.message)
        }
    }

    override suspend fun createNewWishlist(wishlistName: String): Wishlist? {
        // Returns a local empty list with a blank name; no request is sent.
        return Wishlist(items = emptyList(), listName = "")
    }

    override suspend fun updateWishlistName(newName: String, wishlist: Wishlist): Wishlist? {
        return wishlist
    }

    override suspend fun deleteWishlist(wishlistId: String) {
        // no-op
    }

    override suspend fun clearWishlists() {
        // no-op
    }
    /**
     * Private helpers
     */
    private suspend fun getCustomerId(): String? = UserRepository.getUserId()

    private fun getRemoveCallsByVariantId(
        variantsRawIds: List<String>,
        customerId: String,
    ): List<Pair<String, Call<SimplisticWishlistResponse>>> {
        val deleteCalls = mutableListOf<Pair<String, Call<SimplisticWishlistResponse>>>()
        variantsRawIds.forEach {
            val deleteCall = createRemoveFromWishlistCall(customerId, it)
            // Variants with a null call are skipped, and input order is kept for the rest.
            if (deleteCall != null) deleteCalls.add(it to deleteCall)
        }
        return deleteCalls
    }

    private fun createRemoveFromWishlistCall(customerId: String?, variantRawId: String): Call<SimplisticWishlistResponse>? {
        // A null customer gives no call.
        if (customerId == null) return null
        val request = SimplisticWishlistRemoveRequestBody(
            customerId = customerId,
            variantId = variantRawId,
            simplisticUrlCtkParam = getCtkHash(customerId)
        )
        return simplisticWishlistService?.removeVariant(request)
    }

    // Moves the item of the given product to the front of the list
    private fun fixWishlist(wishlist: Wishlist, productRawId: String): Wishlist {
        // The first item whose productId matches moves to index 0, and the others keep their
        // order, so [X, Y, P] becomes [P, X, Y]. The passed wishlist is modified in place and
        // returned.
        val newWishlist = wishlist.items.toMutableList()
        val prod = newWishlist.find {
            it.productId == productRawId
        }
        if (prod != null) {
            newWishlist.remove(prod)
            newWishlist.add(0, prod)
        }
        wishlist.items = newWishlist.toList()
        return wishlist
    }

    /**
     * Re-read from IntegrationHelper on every access, unlike the service, which keeps whatever it
     * saw on first use.
     */
    internal val simplisticIntegration: Integration?
        get() = IntegrationHelper.getIntegration(IntegrationValues.SIMPLISTIC)

    /**
     * The host depends on the store flag at the time of access. It is read only when the lazy
     * service is built.
     */
    internal val simplisticUrl: String
        get() = "https://" + (when (ShopifyStoreRepository.isFashionNovaProd) {
            true -> "wishlist.shop.example"
            else -> "tools.simplistic.com"
        }) + "/apps_wishlist_api/"

    internal fun getCtkHash(userId: String): String {
        // Once a non-blank value is stored, it is returned for any userId passed later.
        var ctkHash = PreferencesHelper.getInstance().ctkHash

        if (ctkHash.isNullOrBlank()) {
            // HMAC-SHA256 of the user id under a fixed key, saved to preferences so later calls
            // reuse it.
            ctkHash = HmacSHA256Helper.encode("YOUR_CTK_HASH_SECRET", userId)
            PreferencesHelper.getInstance().ctkHash = ctkHash
        }

        return ctkHash.orEmpty()
    }

    /**
     * Every list built here gets the default name, and null items become an empty list.
     */
    private fun toWishlist(items: List<WishItem>?) = Wishlist(
        items = items.orEmpty(),
        listName = defaultWishlistName,
    )

    /**
     * Checked against the caller's current item count before each add.
     */
    private const val MAX_WISH_LIST_ITEMS = 250
}
