/*
 * Connects the app's wishlist operations to a remote list service, reached over Retrofit at the
 * merchant endpoint from the locally stored integration settings. Every public operation first
 * calls getRegAndSessionIds, which obtains a regId and sessionId from a Parse-backed service once
 * and caches them on the instance. It then calls SwymListService with partnerId, regId and
 * sessionId, and maps the returned lists or items into Wishlist and WishItem. Request bodies are
 * JSON arrays of SwymListItemRequest built by setUpItemsToAdd and setUpItemsToDelete. Failures are
 * logged and rethrown as the matching WishlistException subtype. updateSwymWithLocalItems moves
 * legacy locally stored items into a remote list and then clears local storage.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.R
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.wishlist.swym.SwymIntegration
import co.belvirex.app.utils.apiservices.SwymListService
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.app.utils.services.SwymRegIdService
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.WishItem
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.datamodel.models.wishlist.swym.SwymIntegrationRequest
import co.belvirex.datamodel.models.wishlist.swym.SwymIntegrationResponse
import co.belvirex.datamodel.models.wishlist.swym.SwymList
import co.belvirex.datamodel.models.wishlist.swym.SwymListItemRequest
import co.belvirex.datamodel.models.wishlist.swym.toJsonArray
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet

/**
 * Implements WishlistDataSourceInterface with multi-list support. Every dependency has a default,
 * so the class can be built with no arguments, while tests can pass their own collaborators.
 */
class SwymListDataSource(
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val userRepository: UserRepository = UserRepository,
    private val belvirexUserRepository: BelvirexUserRepository = BelvirexUserRepository,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val belvirexWishlistDataSource: BelvirexWishlistDataSource = BelvirexWishlistDataSource(),
    private val shopifyProductsDataSource: ShopifyProductsDataSource = ShopifyProductsDataSource,
    private val logger: LogHelperInterface = LogHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository
) : WishlistDataSourceInterface {

    override fun isEnabled() = isEnabled

    override val supportsMultiWishlist: Boolean = true

    /**
     * Both ids are cached per instance by getRegAndSessionIds and stay null while the integration
     * is disabled or the id fetch yields nothing. In that case the suspendingSafeLet blocks below
     * get a null argument and the callers take their fallback branch.
     */
    private var regId: String? = null
    private var sessionId: String? = null

    /**
     * Kept with regId and sessionId; all three must be non-null before getRegAndSessionIds skips
     * the network fetch.
     */
    private var swymIntegrationResponse: SwymIntegrationResponse? = null

    /**
     * Created on first access, so the base URL and the "X-Authorization" header name are fixed
     * from the integration settings at that moment. Later changes to merchantEndpoint do not reach
     * this instance's client.
     */
    internal val swymListService: SwymListService by lazy {
        retrofitHelper.createClient(
            baseSwymUrl,
            null,
            "X-Authorization",
            emptyList()
        ).create(SwymListService::class.java)
    }

    companion object {
        private const val NULL_ITEMS_ADD = "Provided list to add is null"
        private const val NULL_ITEMS_DELETE = "Provided list to delete is null"
        private const val NULL_ITEMS_UPDATE = "One or more provided lists is null"
        private const val PRODUCT_URL_MESSAGE = "Product Url is null or empty"

        /**
         * Maximum number of entries sent per addSwymVariant call when uploading legacy items. For
         * example, 23 items go out as chunks of 10, 10 and 3.
         */
        private const val SWYM_ITEM_UPDATE_LIMIT = 10

        /**
         * Each of these getters re-reads the integration through IntegrationHelper on every
         * access, so they reflect the current settings rather than a snapshot.
         */
        val isEnabled
            get() = swymIntegration?.enabled ?: false

        val partnerId
            get() = swymIntegration?.partnerId

        val merchantEndpoint
            get() = swymIntegration?.merchantEndpoint

        /**
         * Interpolates merchantEndpoint as is; the string ends with a slash, which Retrofit
         * expects of a base URL.
         */
        private val baseSwymUrl: String
            get() = "$merchantEndpoint/api/v3/lists/"

        private val swymIntegration: SwymIntegration?
            get() = IntegrationHelper.localGetIntegrationByName(IntegrationValues.SWYM.value) as SwymIntegration?
    }

    /**
     * Makes one request for all lists, then one items request per list, run one after another
     * inside map. Three lists therefore cost four calls after the ids are known.
     */
    override suspend fun fetchAllWishlists(): List<Wishlist> {
        try {
            getRegAndSessionIds()
            val swymList = getSwymListsAndIds()

            // When any of partnerId, regId or sessionId is null, suspendingSafeLet returns null
            // and the caller gets an empty list rather than an error.
            return suspendingSafeLet(partnerId, regId, sessionId) { partnerId, regId, sessionId ->
                swymList.map { list ->
                    Wishlist(
                        listName = list.listName,
                        listId = list.listId,
                        items = getItemsForWishlist(
                            partnerId = partnerId,
                            regId = regId,
                            sessionId = sessionId,
                            wishlistId = list.listId
                        )
                    )
                }
            } ?: emptyList()
        } catch (exception: Exception) {
            logger.logError(
                TAG, exception.message,
                throwable = exception
            )
            // Any failure, including the exceptions already thrown by the helpers, is collapsed
            // into a FetchWishlistException that carries no message.
            throw WishlistException.FetchWishlistException()
        }
    }

    override suspend fun addItemToWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        variantRawId: String,
        wishlist: Wishlist?
    ): Wishlist? {
        // The AddToWishlistException thrown for a null wishlist is caught by this same try and
        // rethrown as a new AddToWishlistException with the same message.
        try {
            wishlist ?: throw WishlistException.AddToWishlistException("wishlist is null")
            val itemsToAdd =
                setUpItemsToAdd(
                    productRawId = productRawId,
                    productUrl = productOnlineStoreUrl,
                    variantRawId = variantRawId
                )

            // setUpItemsToAdd returns null when the product URL is null or empty, so a missing URL
            // ends the add here before any network call.
            if (!itemsToAdd.isNotNull()) {
                throw WishlistException.AddToWishlistException(NULL_ITEMS_ADD)
            }
            getRegAndSessionIds()

            // Returns null when an id is missing or the service returns null. Otherwise it returns
            // a copy of the given wishlist whose items are replaced by the list the server sent
            // back.
            return suspendingSafeLet(partnerId, regId, sessionId, itemsToAdd) { partnerId, regId, sessionId, itemsToAdd ->
                swymListService.addSwymVariant(
                    partnerId = partnerId,
                    sessionId = sessionId,
                    regId = regId,
                    listId = wishlist.listId,
                    addedItems = itemsToAdd
                )?.let {
                    wishlist.copy(
                        items = it.items.map { it.toWishItem() }
                    )
                }
            }
        } catch (exception: Exception) {
            logger.logError(TAG, exception.localizedMessage, throwable = exception)
            throw WishlistException.AddToWishlistException(exception.message)
        }
    }

    /**
     * Removes every variant in variantsRawIds from one product in a single delete request. The
     * result is the caller's wishlist with its items replaced by the server's reply.
     */
    override suspend fun removeVariantsFromWishlist(
        productRawId: String,
        productOnlineStoreUrl: String?,
        variantsRawIds: List<String>,
        wishlist: Wishlist?
    ): Wishlist {
        try {
            wishlist ?: throw WishlistException.RemoveFromWishlistException("wishlist is null")

            val itemsToDelete =
                setUpItemsToDelete(
                    variantRawIdsToRemove = variantsRawIds,
                    productRawId = productRawId,
                    productOnlineStoreUrl = productOnlineStoreUrl
                )
                    ?: throw WishlistException.RemoveFromWishlistException(NULL_ITEMS_DELETE)
            getRegAndSessionIds()

            // If an id is missing or the service returns null, the trailing throw Exception() is
            // caught below and rethrown as a RemoveFromWishlistException whose message is null.
            return suspendingSafeLet(
                partnerId,
                regId,
                sessionId,
                wishlist.listId
            ) { partnerId, regId, sessionId, listId ->

                swymListService.deleteSwymVariants(
                    partnerId = partnerId,
                    sessionId = sessionId,
                    regId = regId,
                    listId = wishlist.listId,
                    deletedItems = itemsToDelete
                )?.let {
                    wishlist.copy(
                        items = it.items.map {
                            it.toWishItem()
                        }
                    )
                }
            } ?: throw Exception()
        } catch (exception: Exception) {
            logger.logError(
                TAG, exception.message,
                throwable = exception
            )
            throw WishlistException.RemoveFromWishlistException(exception.message)
        }
    }

    /**
     * Swaps oldVariantId for newVariantId of the same product in one request, sending both an
     * added and a deleted item array.
     */
    override suspend fun updateVariantInWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        newVariantId: String,
        oldVariantId: String,
        wishlist: Wishlist?
    ): Wishlist {
        try {
            wishlist ?: throw WishlistException.UpdateWishlistItemException("wishlist is null")

            val itemAdd =
                setUpItemsToAdd(
                    productRawId = productRawId,
                    productUrl = productOnlineStoreUrl,
                    variantRawId = newVariantId
                )
            val itemDelete =
                setUpItemsToDelete(
                    variantRawIdsToRemove = listOf(oldVariantId),
                    productRawId = productRawId,
                    productOnlineStoreUrl = productOnlineStoreUrl
                )

            // Both builders return null only when productOnlineStoreUrl is null or empty, so
            // either check failing means the URL is missing.
            if (itemAdd == null || itemDelete == null) {
                throw WishlistException.UpdateWishlistItemException(NULL_ITEMS_UPDATE)
            }

            getRegAndSessionIds()

            // Uses the same null fallback as removeVariantsFromWishlist: a missing id or a null
            // reply becomes UpdateWishlistItemException.
            return suspendingSafeLet(
                partnerId,
                regId,
                sessionId,
                wishlist.listId
            ) { partnerId, regId, sessionId, listId ->

                swymListService.updateSwymVariant(
                    partnerId = partnerId,
                    sessionId = sessionId,
                    regid = regId,
                    listId = wishlist.listId,
                    addedItems = itemAdd,
                    deletedItems = itemDelete
                )?.let {
                    wishlist.copy(
                        items = it.items.map {
                            it.toWishItem()
                        }
                    )
                }
            } ?: throw Exception()
        } catch (exception: Exception) {
            logger.logError(
                TAG, exception.message,
                throwable = exception
            )
            throw WishlistException.UpdateWishlistItemException(exception.message)
        }
    }

    /**
     * Unlike the item operations, this builds a fresh Wishlist from the server's reply through
     * toWishlist rather than copying the passed wishlist.
     */
    override suspend fun updateWishlistName(newName: String, wishlist: Wishlist): Wishlist {
        try {
            getRegAndSessionIds()

            return suspendingSafeLet(
                partnerId,
                regId,
                sessionId,
                wishlist.listId
            ) { partnerId, regId, sessionId, listId ->

                swymListService.updateSwymListName(
                    partnerId = partnerId,
                    sessionId = sessionId,
                    regid = regId,
                    listId = listId,
                    listName = newName
                )?.toWishlist()
            } ?: throw Exception()
        } catch (exception: Exception) {
            logger.logError(
                TAG, exception.message,
                throwable = exception
            )
            throw WishlistException.UpdateWishlistNameException(exception.message)
        }
    }

    /**
     * Has no try block of its own. A service failure surfaces as the FetchWishlistException thrown
     * by createNewList, and only missing ids produce CreateWishlistException.
     */
    override suspend fun createNewWishlist(wishlistName: String): Wishlist {
        getRegAndSessionIds()

        return suspendingSafeLet(partnerId, regId, sessionId) { partnerId, regId, sessionId ->
            createNewList(partnerId, regId, sessionId, wishlistName).toWishlist()
        } ?: throw WishlistException.CreateWishlistException()
    }

    override suspend fun deleteWishlist(wishlistId: String) {
        try {
            getRegAndSessionIds()

            // When any id is missing the block is skipped and the method returns normally without
            // deleting anything.
            suspendingSafeLet(partnerId, regId, sessionId) { partnerId, regId, sessionId ->
                swymListService.deleteList(
                    partnerId = partnerId,
                    sessionId = sessionId,
                    regid = regId,
                    listId = wishlistId
                )
            }
        } catch (exception: Exception) {
            logger.logError(
                TAG,
                exception.message,
                throwable = exception
            )
            throw WishlistException.DeleteWishlistException(exception.message)
        }
    }

    /**
     * Returns null when there is no auth token or when partnerId, merchantEndpoint or the user
     * email is missing. It builds a new Parse client on every call, with the application id, the
     * mobile update headers and the token as the Authorization header.
     */
    internal suspend fun getSwymIntegrationResponse(): SwymIntegrationResponse? {
        val parseSession = belvirexUserRepository.authToken
        if (parseSession.isNullOrEmpty()) {
            return null
        }

        return suspendingSafeLet(
            partnerId,
            merchantEndpoint,
            userRepository.userEmail
        ) { partnerId, merchantEndpoint, email ->
            val swymRegIdService: SwymRegIdService? = belvirexUserRepository.authToken?.let {
                retrofitHelper.createClient(
                    ConfigDataSource.parseServer,
                    listOf(
                        "X-Parse-Application-Id" to ConfigDataSource.parseApplicationId
                    ) + BelvirexConstants.mobileUpdateHeaders + listOf("Authorization" to it)
                ).create(SwymRegIdService::class.java)
            }

            // appId comes from the currently selected app, so the ids returned belong to that app
            // and user email.
            swymRegIdService?.fetchSwymIds(
                SwymIntegrationRequest(
                    appId = appSwitchRepository.getCurrentAppId(),
                    partnerId = partnerId,
                    userEmail = email,
                    merchantEndpoint = merchantEndpoint
                )
            )?.result
        }
    }

    /**
     * Does nothing while the integration is disabled. That leaves the cached ids untouched, which
     * may be null.
     */
    private suspend fun getRegAndSessionIds() {
        if (!isEnabled) return
        try {
            // The cache is used only when all three values are present. A response that lacked
            // either id leads to a new fetch on the next call.
            if (swymIntegrationResponse != null && regId != null && sessionId != null) {
                return
            } else {
                swymIntegrationResponse = getSwymIntegrationResponse()
                regId = swymIntegrationResponse?.regId
                sessionId = swymIntegrationResponse?.sessionId
            }
        } catch (exception: Exception) {
            logger.logError(TAG, exception.localizedMessage, throwable = exception)
            throw WishlistException.FetchWishlistException()
        }
    }

    /**
     * Returns an empty list when any id is missing, because the assignment inside the block never
     * runs.
     */
    private suspend fun getSwymListsAndIds(): List<SwymList> {
        return try {
            var swymLists = emptyList<SwymList>()

            suspendingSafeLet(partnerId, regId, sessionId) { partnerId, regId, sessionId ->
                swymLists = swymListService.fetchSwymLists(
                    partnerId = partnerId,
                    regid = regId,
                    sessionId = sessionId
                )
            }
            swymLists
        } catch (exception: Exception) {
            logger.logError(
                TAG, exception.localizedMessage,
                throwable = exception
            )
            throw WishlistException.FetchWishlistException()
        }
    }

    /**
     * Defaults the list name to a localized string resource. Any service error is rethrown as
     * FetchWishlistException, not as a creation error.
     */
    internal suspend fun createNewList(
        partnerId: String,
        regId: String,
        sessionId: String,
        name: String = resourceRepository.getString(R.string.wishlist_default_name)
    ): SwymList {
        try {
            return swymListService.createList(
                partnerId = partnerId,
                regid = regId,
                sessionId = sessionId,
                listName = name
            )
        } catch (exception: Exception) {
            logger.logError(
                TAG, exception.localizedMessage,
                throwable = exception
            )
            throw WishlistException.FetchWishlistException()
        }
    }

    /**
     * Maps the server's items for one list to WishItem. The original message is kept on the
     * FetchWishlistException it rethrows.
     */
    internal suspend fun getItemsForWishlist(
        partnerId: String,
        regId: String,
        sessionId: String,
        wishlistId: String
    ): List<WishItem> {
        return try {
            swymListService.fetchListItems(
                partnerId = partnerId,
                regid = regId,
                sessionId = sessionId,
                listId = wishlistId
            ).items.map {
                it.toWishItem()
            }
        } catch (exception: Exception) {
            logger.logError(TAG, exception.localizedMessage, throwable = exception)
            throw WishlistException.FetchWishlistException(
                message = exception.message
            )
        }
    }

    /**
     * Uploads legacy items in chunks and clears local storage only after every chunk has been
     * sent. If a chunk fails, earlier chunks stay on the server, the local items are kept and
     * FetchWishlistException is thrown.
     */
    internal suspend fun updateSwymWithLocalItems(
        partnerId: String,
        regId: String,
        sessionId: String,
        wishlistId: String
    ) {
        try {
            // Fetch local items
            val localItems = belvirexWishlistDataSource.getLegacyItems()

            // With no legacy items there is nothing to upload and no product lookup is made.
            if (localItems.isEmpty()) return

            // Fetch the online store url of each item's product
            val productUrls = localItems.map {
                // Product ids go through rawIdHelper.toProductId for the lookup. The entries below
                // pair items with URLs by position using zip, so if fewer products come back, the
                // trailing items are left out.
                rawIdHelper.toProductId(it.productId)
            }.let {
                shopifyProductsDataSource.findProductsById(it)
            }.map { it.onlineStoreUrl }

            // Build entries from local items and their urls
            val entries = localItems.zip(productUrls) { item, url ->
                SwymListItemRequest(
                    productId = item.productId.toLong(),
                    variantId = item.variantId.toLong(),
                    variantUrl = url.orEmpty()
                )
            }

            // Add items to Swym in chunks
            entries.chunked(SWYM_ITEM_UPDATE_LIMIT).forEach {
                // Each chunk is serialized separately, so the number of requests is the entry
                // count divided by SWYM_ITEM_UPDATE_LIMIT, rounded up.
                swymListService.addSwymVariant(
                    partnerId = partnerId,
                    sessionId = sessionId,
                    regId = regId,
                    listId = wishlistId,
                    addedItems = it.toJsonArray()
                )
            }

            // Clear local storage
            belvirexWishlistDataSource.clearWishlists()
        } catch (exception: Exception) {
            logger.logError(
                TAG,
                exception.message,
                throwable = exception
            )
            throw WishlistException.FetchWishlistException()
        }
    }

    /**
     * Delegates to the local data source, so only locally stored wishlists are cleared and remote
     * lists are left as they are.
     */
    override suspend fun clearWishlists() {
        belvirexWishlistDataSource.clearWishlists()
    }

    /**
     * Returns null when the URL is null or empty. Otherwise every entry shares the product id and
     * URL. For example, variants "11" and "12" of product "5" become a two-element JSON array.
     */
    private fun setUpItemsToDelete(
        variantRawIdsToRemove: List<String>,
        productRawId: String,
        productOnlineStoreUrl: String?
    ): String? {
        if (productOnlineStoreUrl.isNullOrEmpty()) {
            logger.logError(TAG, PRODUCT_URL_MESSAGE)
            return null
        }

        // toLong throws NumberFormatException for a non-numeric id. The public callers catch it
        // and rethrow it as their own WishlistException.
        val productIdLong = productRawId.toLong()

        return variantRawIdsToRemove.map {
            SwymListItemRequest(
                productId = productIdLong,
                variantId = it.toLong(),
                variantUrl = productOnlineStoreUrl
            )
        }.toJsonArray()
    }

    /**
     * Builds a one-element JSON array for a single variant, or null when the product URL is null
     * or empty.
     */
    private fun setUpItemsToAdd(
        productRawId: String,
        productUrl: String?,
        variantRawId: String
    ): String? {
        if (productUrl.isNullOrEmpty()) {
            logger.logError(TAG, PRODUCT_URL_MESSAGE)
            return null
        }

        val request = listOf(
            SwymListItemRequest(
                productId = productRawId.toLong(),
                variantId = variantRawId.toLong(),
                variantUrl = productUrl
            )
        )

        return request.toJsonArray()
    }
}
