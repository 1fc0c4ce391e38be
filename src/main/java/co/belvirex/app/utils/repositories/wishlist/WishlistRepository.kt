/*
 * Keeps the user's wishlists in an in-memory map keyed by list id and sends every add, remove,
 * update, rename, create and delete to one wishlist data source, chosen lazily from whichever
 * backend is enabled. getWishlistCache fills the map from the data source whenever the map is
 * empty. Most mutations pass the cached list to the data source, write the returned list back into
 * the map, and then log analytics that read counts and titles from that map, so the cache write
 * must come first. selectedWishlistId is shared state used by getSelectedWishlist and analytics,
 * and onLogout resets the data source, map and selection together.
 */
package co.belvirex.app.utils.repositories.wishlist

import co.belvirex.app.R
import co.belvirex.app.analytics.models.WishlistItemAnalytics
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.wishlist.GiftReggieDataSource
import co.belvirex.app.utils.dataSources.wishlist.SimplisticDataSource
import co.belvirex.app.utils.dataSources.wishlist.SwymListDataSource
import co.belvirex.app.utils.dataSources.wishlist.BelvirexWishlistDataSource
import co.belvirex.app.utils.dataSources.wishlist.WishlistDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.shopUrl
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.currencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.toVariantAnalyticsModel
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.WishItem
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.utilities.LogHelperInterface

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.belvirex.tracker.events.WishlistUpdateType

import javax.inject.Singleton

import kotlin.math.ceil

/**
 * Keeps the user's wishlists cached in memory.
 */
@Singleton
object WishlistRepository : WishlistRepositoryInterface {
    /**
     * Set by the first getDataSource call; stays null when no backend is enabled, and the safe
     * calls below then skip the data source. onLogout clears it so the next access chooses again.
     */
    private var dataSource: WishlistDataSourceInterface? = null
    /**
     * Wish items per page in getPageWishItems; getProductPageCount divides the distinct product
     * count by it.
     */
    private const val pageSize = 8
    /**
     * When null, getSelectedWishlist falls back to the first cached list; createNewWishlist sets
     * it to the new list.
     */
    private var selectedWishlistId: String? = null
    /**
     * Iteration order matters: the first entry is the default selection and the list returned
     * after a delete. An empty map is read as "not loaded", so an account with no lists is fetched
     * again on each getWishlistCache call.
     */
    private var cachedWishlistsWithContents: MutableMap<String, Wishlist> = mutableMapOf()
    private var logger: LogHelperInterface = LogHelper

    /**
     * Lazily picks the data source on first use.
     */
    private fun getDataSource(): WishlistDataSourceInterface? {
        if (dataSource == null) {
            dataSource = setDataSource()
        }

        return dataSource
    }

    private fun isSimplisticEnabled(): Boolean {
        return SimplisticDataSource.isEnabled()
    }

    private fun isSwymEnabled(): Boolean {
        return SwymListDataSource.isEnabled
    }

    private fun isGiftReggieEnabled(): Boolean {
        // Gift Reggie needs both the feature flag and the data source's own check.
        return FeatureFlagRepository.isGiftReggieEnabled() && GiftReggieDataSource.isEnabled()
    }

    private fun isBelvirexWishlistEnabled(): Boolean {
        return BelvirexWishlistDataSource.isEnabled
    }

    /**
     * Uses the same four checks as setDataSource, so this is true exactly when setDataSource
     * returns a data source.
     */
    override fun isWishlistEnabled(): Boolean {
        return isSimplisticEnabled() || isBelvirexWishlistEnabled() || isSwymEnabled() || isGiftReggieEnabled()
    }

    /**
     * False when no data source is available.
     */
    override val supportsMultiWishlist: Boolean
        get() = getDataSource()?.supportsMultiWishlist == true

    /**
     * A title must be at least 3 characters with Swym and at least 1 otherwise.
     */
    override fun getMinimumTitleLength() = if (isSwymEnabled()) 3 else 1

    /**
     * getDataSource already calls setDataSource when the field is null, so this branch only runs
     * that selection once more; the cache load follows.
     */
    override suspend fun initializeWishlistCache() {
        if (getDataSource() == null) {
            dataSource = setDataSource()
        }
        getWishlistCache()
    }

    override suspend fun getSelectedWishlist(): Wishlist? {
        if (getDataSource() == null) {
            dataSource = setDataSource()
        }
        val wishlistCache = getWishlistCache()

        // Map order decides the fallback. With an empty cache the id stays null and the lookup
        // below returns null.
        if (selectedWishlistId == null && wishlistCache.isNotEmpty()) {
            selectedWishlistId = wishlistCache.values.first().listId
        }
        return wishlistCache[selectedWishlistId]
    }

    override suspend fun setSelectedWishlist(wishlist: Wishlist) {
        selectedWishlistId = wishlist.listId
    }

    /**
     * Loads the products of one page of the wishlist, [pageSize] wish items per page.
     * The second value tells whether the requested page is past the last one.
     */
    override suspend fun getSelectedWishlistItemsForPage(
        page: Int,
        wishlistId: String,
        rawIdHelper: RawIdHelperInterface
    ): Pair<List<ProductWithVariantId>, Boolean> {
        // With 10 distinct products the count is ceil(10 / 8) = 2, so page 3 returns an empty list
        // and true without fetching anything.
        if (page > getProductPageCount(wishlistId)) return emptyList<ProductWithVariantId>() to true

        try {
            // Throws FetchWishlistException when the id is not cached; the catch below turns that
            // into an empty page marked as past the end.
            val wishlist = getWishlistByWishlistId(wishlistId)
            val wishItems = getPageWishItems(wishlist, page)
            // Raw ids are converted so all products of the page are fetched in one batch lookup.
            val productIds = wishItems.map { rawIdHelper.toProductId(it.productId) }
            val products = ShopifyProductsDataSource.findProductsById(productIds)
            // Matches each wish item back to its fetched product by raw id. Items whose product
            // was not returned are dropped, so a page can hold fewer than pageSize entries, and
            // the order follows the wish items.
            val pdpData = wishItems.mapNotNull { wishItem ->
                val product = products.firstOrNull { wishItem.productId == rawIdHelper.rawId(it) }
                product?.let {
                    ProductWithVariantId(it, wishItem.variantId)
                }

            }
            return pdpData to false
        } catch (e: Exception) {
            logger.logError(TAG, e.localizedMessage, e)
            // Any failure is reported the same way as an out-of-range page.
            return emptyList<ProductWithVariantId>() to true
        }
    }

    override suspend fun getWishlistCache(): Map<String, Wishlist> {
        // Loads only when the map is empty, so later calls serve the cached lists without
        // fetching.
        if (cachedWishlistsWithContents.isEmpty()) {
            cachedWishlistsWithContents = mapWishlistsToIds()
        }
        return cachedWishlistsWithContents
    }

    override suspend fun addItemToWishlistWithId(
        wishlistId: String,
        variantRawId: String,
        product: Storefront.Product,
        wishlistAddType: WishlistAddType?,
        collectionRawId: String?,
        collectionTitle: String?,
        wishlistUpdateSource: WishlistUpdateSource?,
        wishlistUpdateSourceId: String?,
    ): Wishlist {
        // May be null when the list is not cached; it is passed to the data source as is.
        val cachedList = cachedWishlistsWithContents[wishlistId]

        try {
            // A missing data source or a null result becomes AddToWishlistException. The catch
            // logs it and throws a new AddToWishlistException, as it does for any other failure.
            return getDataSource()?.addItemToWishlist(
                productRawId = RawIdHelper.rawId(product),
                productHandle = product.handle,
                productOnlineStoreUrl = product.onlineStoreUrl,
                variantRawId = variantRawId,
                wishlist = cachedList
            )?.also { wishlist ->
                cachedWishlistsWithContents[wishlistId] = wishlist
                // If no variant matches the raw id, the analytics event gets a null variant.
                product.variantsObjects
                    ?.find { RawIdHelper.rawId(it) == variantRawId }
                    .also { variant ->
                        AnalyticsHelper.newInstance().logFavoritedItem(
                            product = product.toProductAnalyticsModel(),
                            variant = variant?.toVariantAnalyticsModel(),
                            wishlistAddType = wishlistAddType,
                            wishlistType = getWishlistType(),
                            wishlist = wishlist,
                            collectionRawId = collectionRawId,
                            collectionTitle = collectionTitle
                        )
                    }

                // Runs after the cache write above, so the logged item counts include the new
                // item.
                logWishlistUpdated(
                    WishlistUpdateType.wishlist_item_added,
                    wishlistUpdateSource,
                    wishlistUpdateSourceId,
                    wishlistId,
                    product,
                    variantRawId
                )
            } ?: throw WishlistException.AddToWishlistException()
        } catch (e: Exception) {
            logger.logError(TAG, e.localizedMessage, e)
            throw WishlistException.AddToWishlistException()
        }
    }

    /**
     * Removes the given variant from the wishlist together with the product's other variants
     * that are in the cached list.
     */
    override suspend fun removeVariantFromWishlist(
        wishlistId: String,
        variantIdToRemove: String,
        product: Storefront.Product,
        rawIdHelper: RawIdHelperInterface,
        wishlistUpdateSource: WishlistUpdateSource?,
        wishlistUpdateSourceId: String?,
    ): Wishlist {
        // getValue throws NoSuchElementException for an uncached id, and because this is outside
        // the try, that exception reaches the caller unwrapped.
        val wishlistToUpdate = cachedWishlistsWithContents.getValue(wishlistId)

        // The ids to remove come from the cache, not from the data source.
        val variantsToRemove = getCachedVariantIdsToRemove(
            wishlistId,
            variantIdToRemove,
            product,
            rawIdHelper
        )

        // When nothing matches, the cached list is returned without a data-source call or an
        // analytics event.
        if (variantsToRemove.isEmpty()) return wishlistToUpdate

        try {
            // The !! turns a missing data source or a null result into an exception, which the
            // catch rethrows as RemoveFromWishlistException.
            return getDataSource()?.removeVariantsFromWishlist(
                RawIdHelper.rawId(product),
                product.onlineStoreUrl,
                variantsToRemove,
                wishlistToUpdate
            )!!.also {
                cachedWishlistsWithContents[wishlistId] = it
                // Only variantIdToRemove is logged, even when several variants were removed.
                logWishlistUpdated(
                    wishlistUpdateType = WishlistUpdateType.wishlist_item_removed,
                    wishlistUpdateSource = wishlistUpdateSource,
                    wishlistUpdateSourceId = wishlistUpdateSourceId,
                    wishlistId = wishlistId,
                    product = product,
                    variantId = variantIdToRemove
                )
            }
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            throw WishlistException.RemoveFromWishlistException()
        }
    }

    override suspend fun removeProductFromWishList(
        wishlistId: String,
        product: Storefront.Product,
        rawIdHelper: RawIdHelperInterface,
        wishlistUpdateSource: WishlistUpdateSource,
        wishlistUpdateSourceId: String?,
    ) {
        try {
            // The variant ids are read once, before any removal. Each removeVariantFromWishlist
            // call also removes the product's other cached variants. For example, with A and B
            // cached and both among the product's variants, the call for A removes both, and the
            // call for B finds nothing cached and returns early.
            val variantIds = findVariantInWishlist(wishlistId, rawIdHelper.rawId(product))
            for (variantId in variantIds) {
                removeVariantFromWishlist(
                    wishlistId,
                    variantId,
                    product,
                    rawIdHelper,
                    wishlistUpdateSource,
                    wishlistUpdateSourceId
                )
            }
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            throw WishlistException.RemoveFromWishlistException()
        }
    }

    /**
     * Replaces the variant of a wish item with the newly selected variant.
     */
    override suspend fun updateWishItemInWishlist(
        wishlistId: String,
        product: Storefront.Product,
        newVariantId: String,
        oldVariantId: String,
        rawIdHelper: RawIdHelperInterface,
    ): Wishlist {
        try {
            // If the new variant is already in the list, the cached list is returned unchanged and
            // the data source is not called. The !! holds because an uncached list gives an empty
            // id list, which contains nothing.
            val wishListToUpdate = cachedWishlistsWithContents[wishlistId]
            val currentListVariantIds = wishListToUpdate?.items?.map { it.variantId } ?: emptyList()
            if (currentListVariantIds.contains(newVariantId)) return wishListToUpdate!!

            // A null result throws a plain Exception, so UpdateWishlistItemException is built with
            // a null message in that case.
            return getDataSource()?.updateVariantInWishlist(
                RawIdHelper.rawId(product),
                product.handle,
                product.onlineStoreUrl,
                newVariantId,
                oldVariantId,
                cachedWishlistsWithContents[wishlistId],
            )?.also {
                cachedWishlistsWithContents[wishlistId] = it
                logWishlistUpdated(
                    wishlistUpdateType = WishlistUpdateType.variant_updated,
                    wishlistUpdateSource = WishlistUpdateSource.wishlist_swipe,
                    wishlistUpdateSourceId = wishlistId,
                    wishlistId = wishlistId,
                    product = product,
                    variantId = newVariantId,
                )
            } ?: throw Exception()
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            throw WishlistException.UpdateWishlistItemException(e.message)
        }
    }

    override suspend fun updateWishlistName(
        newName: String,
        wishlist: Wishlist,
        wishlistUpdateSource: WishlistUpdateSource?,
    ): Wishlist {
        try {
            // The name is checked against every cached list, including the one being renamed, so
            // renaming a list to its current name produces "Name 2".
            val sanitizedName = incrementListNameIfNeeded(newName)
            return getDataSource()?.updateWishlistName(
                sanitizedName,
                wishlist,
            )?.also {
                cachedWishlistsWithContents[wishlist.listId] = it
                logWishlistUpdated(
                    wishlistUpdateType = WishlistUpdateType.title_updated,
                    wishlistUpdateSource = wishlistUpdateSource,
                    wishlistUpdateSourceId = null,
                    wishlistId = wishlist.listId
            )
            } ?: throw Exception()
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            throw WishlistException.UpdateWishlistNameException(e.message)
        }
    }

    override suspend fun deleteWishlist(
        wishlistId: String,
        resourceRepository: ResourceRepositoryInterface,
        wishlistUpdateSource: WishlistUpdateSource,
    ): Wishlist {
        // Returned when no cached list remains or when deletion fails.
        val defaultWishlist = Wishlist(
            items = emptyList(),
            listName = resourceRepository.getString(R.string.wishlist_default_name)
        )

        try {
            // With no data source the call is skipped, but the event is still logged and the list
            // is still dropped from the cache. If the call throws, the cache keeps the list and
            // the default is returned.
            getDataSource()?.deleteWishlist(wishlistId)
            // Logged before the removal so that the event can still read the deleted list's title
            // and item count from the cache.
            logWishlistUpdated(
                wishlistUpdateType = WishlistUpdateType.wishlist_deleted,
                wishlistUpdateSource = wishlistUpdateSource,
                wishlistUpdateSourceId = null,
                wishlistId = wishlistId
            )
            cachedWishlistsWithContents.remove(wishlistId)
            // Returns the next list in map order. selectedWishlistId is not changed here.
            return cachedWishlistsWithContents.keys.firstOrNull()?.let {
                cachedWishlistsWithContents[it]
            } ?: defaultWishlist
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            return defaultWishlist
        }
    }

    override suspend fun createNewWishlist(wishlistName: String): Wishlist {
        try {
            val sanitizedName = incrementListNameIfNeeded(wishlistName)

            return getDataSource()?.createNewWishlist(sanitizedName)?.also {
                // Rebuilds the map with the new list first, so the map-order fallbacks in
                // getSelectedWishlist and deleteWishlist see it before older lists.
                val currentList = cachedWishlistsWithContents.entries.toList()
                cachedWishlistsWithContents.clear()
                cachedWishlistsWithContents[it.listId] = it
                currentList.forEach { listItem ->
                    cachedWishlistsWithContents[listItem.key] = listItem.value
                }
                selectedWishlistId = it.listId

            } ?: throw Exception()
        } catch (e: Exception) {
            // Unlike the other operations, this error is not logged before it is wrapped.
            throw WishlistException.CreateWishlistException(e.message)
        }
    }

    /**
     * Whether the given wishlist differs from the cached one in its name or its variants.
     */
    override fun favoritesHaveChanged(wishlist: Wishlist): Boolean {
        // The lists are compared in order, so the same variants in a different order count as a
        // change.
        val currentWishlistVariantIds = (cachedWishlistsWithContents[wishlist.listId]?.items ?: listOf()).map { it.variantId }
        val newWishlistVariantIds = wishlist.items.map { it.variantId }
        val currentName = cachedWishlistsWithContents[wishlist.listId]?.listName

        return currentName != wishlist.listName || currentWishlistVariantIds != newWishlistVariantIds
    }

    override suspend fun getWishlistByWishlistId(wishlistId: String): Wishlist {
        try {
            // May trigger a fetch when the cache is empty; an unknown id becomes
            // FetchWishlistException.
            return getWishlistCache()[wishlistId] ?: throw Exception()
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            throw WishlistException.FetchWishlistException()
        }
    }

    override fun isProductInAnyList(productId: String?, variantId: String?): Boolean {
        return getWishlistsForProduct(productId, variantId).isNotEmpty()
    }

    /**
     * A non-empty variantId takes precedence over productId, and if both are null or empty nothing
     * matches. Only the cache is read, with no fetch.
     */
    override fun getWishlistsForProduct(productId: String?, variantId: String?): List<Wishlist> {
        fun productMatch(wishItem: WishItem) = when {
            !variantId.isNullOrEmpty() -> wishItem.variantId == variantId
            !productId.isNullOrEmpty() -> wishItem.productId == productId
            else -> false
        }

        return cachedWishlistsWithContents.values.filter { list ->
            list.items.any { productMatch(it) }
        }
    }

    /**
     * Collects variant ids across all cached lists, with duplicates removed.
     */
    override fun getAllFavoriteVariantIds(): List<String> {
        return cachedWishlistsWithContents.values.flatMap { list ->
            list.items.map { it.variantId }
        }.distinct()
    }

    override suspend fun getWishlistImageUrl(wishlistId: String): String? {
        try {
            // Returns null for an uncached or empty list. Otherwise the image comes from the first
            // item's product and variant, fetched from Shopify.
            val wishlist = cachedWishlistsWithContents[wishlistId] ?: return null
            if (wishlist.items.isEmpty()) return null

            return wishlist.items.first().let { wishItem ->
                val product =
                    ShopifyProductsDataSource.findProductById(RawIdHelper.toProductId(wishItem.productId))
                val variant = product.variantsObjects?.firstOrNull {
                    RawIdHelper.rawId(it) == wishItem.variantId
                }
                product.getImageUrl(variant, false)
            }
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            return null
        }
    }

    override fun onLogout() {
        // After this, the next access chooses the data source again and fetches the lists again.
        cachedWishlistsWithContents = mutableMapOf()
        selectedWishlistId = null
        dataSource = null
    }

    /**
     * A failed fetch yields an empty map, which getWishlistCache treats as not loaded, so the next
     * call tries again.
     */
    private suspend fun mapWishlistsToIds() : MutableMap<String, Wishlist> {
        try {
            if (getDataSource() == null) {
                dataSource = setDataSource()
            }
            return getDataSource()?.fetchAllWishlists()?.associateBy {
                it.listId
            }?.toMutableMap() ?: mutableMapOf()
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            return mutableMapOf()
        }
    }

    private fun findVariantInWishlist(wishlistId: String, productId: String): List<String> {
        return cachedWishlistsWithContents.values
            .flatMap { list ->
                list.items.filter {
                    // The list-id check inside the filter means only the target list contributes
                    // ids.
                    it.productId == productId && list.listId == wishlistId
                }
            }
            .map { it.variantId }

    }

    private fun getCachedVariantIdsToRemove(
        wishlistId: String,
        variantIdToRemove: String,
        product: Storefront.Product,
        rawIdHelper: RawIdHelperInterface = RawIdHelper
    ): List<String> {
        val wishItems = cachedWishlistsWithContents[wishlistId]?.items

        val wishItemIds: List<String> = wishItems?.map {
            it.variantId
        } ?: listOf()

        // Example: with cached variants [A, B, C] and product variants [A, B, D], removing A
        // returns [A, B]. If none of the product's variant ids are cached, the result is just [A],
        // and if A itself is not cached, the result is empty.
        val match = wishItemIds.firstOrNull { it == variantIdToRemove }
        if (!match.isNullOrEmpty()) {

            val productVariantIds = product.variantsRawIds(rawIdHelper)

            val secondMatch = productVariantIds.filter {
                wishItemIds.contains(it)
            }
            return if (secondMatch.isEmpty()) {
                listOf(variantIdToRemove)
            } else {
                secondMatch
            }

        }
        return emptyList()

    }

    /**
     * Counts distinct products, not items: 9 items spread over 5 products give ceil(5 / 8) = 1
     * page. An uncached list gives 0.
     */
    fun getProductPageCount(wishlistId: String): Int {
        val listItems = cachedWishlistsWithContents[wishlistId]?.items

        val distinctProducts = listItems?.map { it.productId }?.distinct() ?: emptyList()
        return ceil(distinctProducts.size / pageSize.toFloat()).toInt()
    }

    /**
     * The checks run in priority order, Simplistic, then Swym, then Gift Reggie, then Belvirex;
     * the first enabled backend wins.
     */
    private fun setDataSource(): WishlistDataSourceInterface? {
        return when {
            isSimplisticEnabled() -> SimplisticDataSource
            isSwymEnabled() -> SwymListDataSource()
            isGiftReggieEnabled() -> GiftReggieDataSource()
            isBelvirexWishlistEnabled() -> BelvirexWishlistDataSource()
            else -> null
        }
    }

    /**
     * Pages are zero-based. With 20 items, page 1 spans indices 8 to 16 (end excluded), page 2 is
     * capped at 20 because 24 exceeds lastIndex 19, and page 3 starts at 24 and returns empty.
     */
    private fun getPageWishItems(wishlist: Wishlist?, page: Int): List<WishItem> {
        if (wishlist == null) return emptyList()

        val lastIndex = wishlist.items.size - 1
        val startIndex = page * pageSize

        if (startIndex > lastIndex) return emptyList()

        val endIndex = startIndex + pageSize

        return wishlist.items.subList(
            startIndex,
            if (endIndex <= lastIndex) {
                endIndex
            } else {
                wishlist.items.size
            }
        )
    }

    /**
     * A Gift Reggie data source maps to null here.
     */
    private fun getWishlistType(): WishlistType? {
        return when (getDataSource()) {
            is BelvirexWishlistDataSource -> WishlistType.belvirex_native
            is SwymListDataSource -> WishlistType.swym
            is SimplisticDataSource -> WishlistType.simplistic
            else -> null
        }
    }

    /**
     * Recursively appends or increments a trailing number until no cached wishlist has the name.
     */
    private fun incrementListNameIfNeeded(listName: String): String {
        // Example: with "Gifts" and "Gifts 2" cached, "Gifts" becomes "Gifts 2" and then "Gifts
        // 3", which is returned. A trailing digit run too long for Int makes toInt throw, and the
        // callers' catch blocks wrap that in their wishlist exceptions.
        val sanitizedName = (listName.trim())

        if (cachedWishlistsWithContents.values.none { it.listName == sanitizedName }) return sanitizedName
        val nameSplit = sanitizedName.split(" ")
        val lastPartOfName = nameSplit.last()
        return when (lastPartOfName.matches("[0-9]+".toRegex())) {
            true -> {
                val number = lastPartOfName.toInt()
                incrementListNameIfNeeded(nameSplit.dropLast(1).joinToString(" ").plus(" ${number.plus(1)}"))
            }
            false -> {
                incrementListNameIfNeeded("$sanitizedName 2")
            }
        }

    }

    private fun logWishlistUpdated(
        wishlistUpdateType: WishlistUpdateType,
        wishlistUpdateSource: WishlistUpdateSource?,
        wishlistUpdateSourceId: String?,
        wishlistId: String,
        product: Storefront.Product? = null,
        variantId: String? = null,
        rawIdHelper: RawIdHelperInterface = RawIdHelper
    ) {
        // Read after the callers have updated the cache, so the event shows the list's new state.
        val wishlist = cachedWishlistsWithContents[wishlistId]
        val productId = product?.let { rawIdHelper.rawId(it) }
        val variant = product?.variantsObjects?.firstOrNull {
            rawIdHelper.rawId(it) == variantId
        }
        // Excludes the selected list, which is not always the list being updated.
        val otherLists = getWishlistsForProduct(productId, variantId).filter { it.listId != selectedWishlistId }
        // Despite the name, this holds every item of every cached list, duplicates included, not a
        // count.
        val allUserWishlistItemCount = cachedWishlistsWithContents.values.flatMap { it.items }
        AnalyticsHelper.newInstance().logWishlistUpdated(
            wishlistUpdateType = wishlistUpdateType,
            wishlistUpdateSource = wishlistUpdateSource,
            wishlistUpdateSourceId = wishlistUpdateSourceId,
            wishlistType = getWishlistType(),
            wishlistTotalItemsCount = wishlist?.items?.size,
            wishlistTitle = wishlist?.listName,
            wishlistId = wishlistId,
            itemWishlistTitlesList = otherLists.map{ it.listName },
            itemWishlistIdsList = otherLists.map{ it.listId },
            productId = productId,
            variantId = variantId,
            variantOptionNames = variant?.selectedOptions?.map { it.name } ?: emptyList(),
            variantOptionValues = variant?.selectedOptions?.map { it.value } ?: emptyList(),
            productTitle = product?.title,
            variantName = variant?.title,
            variantPrice = variant?.currencyPrice?.toDouble(),
            variantCompareAtPrice = variant?.currencyCompareAtPrice?.toDouble(),
            wishlistItems = allUserWishlistItemCount.map { WishlistItemAnalytics(it.productId, it.variantId) },
            email = UserRepository.userEmail ?: "",
            productImageUrl = product?.toProductAnalyticsModel()?.imageUrl ?: "",
            productUrl = product?.shopUrl ?: "",
        )
    }

    /**
     * The in-memory cache and the selected id are left untouched.
     */
    override suspend fun clearWishlists() {
        getDataSource()?.clearWishlists()
    }

}
