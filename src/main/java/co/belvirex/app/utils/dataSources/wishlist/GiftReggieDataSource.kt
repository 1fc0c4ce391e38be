/*
 * Adapts one GiftReggie wishlist per logged-in customer to the app's wishlist data source
 * interface. Fetching asks the service for the customer's lists and exposes only the first one, as
 * a Wishlist with no items and a localized name. Add, remove and swap each rebuild the whole list
 * of variant IDs from the caller's Wishlist and send it through updateWishlistItems, so that
 * Wishlist must hold the current items or others will be dropped. The store ID and enabled flag
 * come from a lazily loaded integration in the companion object, which all instances share. Most
 * failures are logged and rethrown as WishlistException subtypes.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.R
import co.belvirex.app.models.wishlist.giftreggie.GiftReggieIntegration
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.multiplatform.services.giftreggie.GiftReggieService
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The default for giftReggieService reads appSwitchRepository, so that parameter must stay
 * declared before it.
 */
class GiftReggieDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val giftReggieService: GiftReggieService =
        GiftReggieService(appSwitchRepository.getCurrentAppId()),
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val belvirexWishlistDataSource: BelvirexWishlistDataSource = BelvirexWishlistDataSource(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
) : WishlistDataSourceInterface {

    override val supportsMultiWishlist: Boolean = false
    override fun isEnabled(): Boolean = Companion.isEnabled()

    /**
     * A logged-out user gets an empty list. If the service returns no lists, first() throws, and a
     * non-numeric customer id throws in toLong(). Both surface as FetchWishlistException.
     */
    override suspend fun fetchAllWishlists(): List<Wishlist> = try {
        if (userRepository.isUserLoggedIn()) {
            val customer = userRepository.getUser()
            suspendingSafeLet(storeId, customer?.id?.toLong()) { gId, cId ->
                listOf(
                    Wishlist(
                        items = emptyList(),
                        listId = giftReggieService
                            .fetchWishlists(gId, cId)
                            .first()
                            .id.toString(),
                        listName = wishlistName(),
                    )
                )
            }
        } else {
            null
        }.orEmpty()
    } catch (e: Exception) {
        logger.logError(LogHelper.getTAG(this), e.message, e)
        // The thrown exception carries no message; the cause is only logged.
        throw WishlistException.FetchWishlistException()
    }

    @Suppress("MagicNumber")
    override suspend fun addItemToWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        variantRawId: String,
        wishlist: Wishlist?
    ) = try {
        // The null-wishlist throw happens inside the try, so the catch below rethrows it as a
        // fresh AddToWishlistException with the same message.
        wishlist?.let {
            val items = addItemId(variantRawId, it)
            val updatedWishlist = giftReggieService.updateWishlistItems(
                storeId = storeId,
                wishlistId = it.listId,
                variantIDs = items,
            )
            // The name is recomputed from the current user on every update rather than taken from
            // the passed wishlist.
            Wishlist(wishlistName(), updatedWishlist)
        } ?: throw WishlistException.AddToWishlistException("wishlist is null")
    } catch (e: Exception) {
        logger.logError(LogHelper.getTAG(this), e.message, e)
        throw WishlistException.AddToWishlistException(e.message)
    }

    override suspend fun removeVariantsFromWishlist(
        productRawId: String,
        productOnlineStoreUrl: String?,
        variantsRawIds: List<String>,
        wishlist: Wishlist?
    ) = try {
        wishlist?.let {
            val items = removeItemIds(variantsRawIds, it)
            val updatedWishlist = giftReggieService.updateWishlistItems(
                storeId = storeId,
                wishlistId = it.listId,
                variantIDs = items,
            )
            Wishlist(wishlistName(), updatedWishlist)
        } ?: throw WishlistException.RemoveFromWishlistException("wishlist is null")
    } catch (e: Exception) {
        logger.logError(LogHelper.getTAG(this), e.message, e)
        throw WishlistException.RemoveFromWishlistException(e.message)
    }

    override suspend fun updateVariantInWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        newVariantId: String,
        oldVariantId: String,
        wishlist: Wishlist?
    ) = try {
        wishlist?.let {
            val items = swapItemIds(newVariantId, oldVariantId, it)
            val updatedWishlist = giftReggieService.updateWishlistItems(
                storeId = storeId,
                wishlistId = it.listId,
                variantIDs = items,
            )
            Wishlist(wishlistName(), updatedWishlist)
        } ?: throw WishlistException.RemoveFromWishlistException("wishlist is null")
    } catch (e: Exception) {
        logger.logError(LogHelper.getTAG(this), e.message, e)
        throw WishlistException.RemoveFromWishlistException(e.message)
    }

    /**
     * The return type is Nothing because a single fixed wishlist cannot be renamed or created.
     * These calls always throw.
     */
    override suspend fun updateWishlistName(newName: String, wishlist: Wishlist): Nothing =
        throw WishlistException.AddToWishlistException(WISHLIST_NOT_APPLICABLE)

    override suspend fun createNewWishlist(name: String): Nothing =
        throw WishlistException.AddToWishlistException(WISHLIST_NOT_APPLICABLE)

    // A wishlist is "deleted" by emptying its items.
    override suspend fun deleteWishlist(wishlistId: String) {
        // No try/catch here, so service errors propagate to the caller, including clearWishlists.
        giftReggieService.updateWishlistItems(
            storeId = storeId,
            wishlistId = wishlistId,
            variantIDs = emptyList<Long>().toImmutableList(),
        )
    }

    override suspend fun clearWishlists() {
        // With no user, or a user without an id, the remote lists are skipped and only the local
        // source below is cleared.
        userRepository.getUser()?.id?.let { customerId ->
            giftReggieService.fetchWishlists(storeId, customerId.toLong()).forEach {
                deleteWishlist(it.id.toString())
            }
        }
        belvirexWishlistDataSource.clearWishlists()
    }

    /**
     * Uses the customer-name template when the user has a first name, otherwise the default name.
     */
    private suspend fun wishlistName(): String =
        userRepository.getUser()?.firstName?.let {
            resourceRepository.getString(R.string.wishlist_customer_name, it)
        } ?: run {
            resourceRepository.getString(R.string.wishlist_default_name)
        }

    /**
     * Filtering before appending removes duplicates and moves an existing ID to the end. For
     * example, items [5,7] plus "7" gives [5,7], and plus "9" gives [5,7,9]. A non-numeric ID
     * throws NumberFormatException, which addItemToWishlist catches.
     */
    private fun addItemId(variantId: String, wishlist: Wishlist): ImmutableList<Long> {
        val id = variantId.toLong()
        return wishlist.items.map { it.variantId.toLong() }
            .filter { it != id }
            .toMutableList()
            .apply { add(id) }
            .toImmutableList()
    }

    /**
     * Matching compares strings before conversion, so "07" would not remove an item "7". For
     * example, items [5,7,9] minus ["7"] gives [5,9].
     */
    private fun removeItemIds(variantIds: List<String>, wishlist: Wishlist): ImmutableList<Long> =
        wishlist.items.filterNot { variantIds.contains(it.variantId) }
            .map { it.variantId.toLong() }
            .toImmutableList()

    /**
     * Both IDs are filtered out first, so the new ID is never duplicated. For example, items
     * [5,7,9] with add "8" and remove "7" gives [5,9,8].
     */
    private fun swapItemIds(idToAdd: String, idToRemove: String, wishlist: Wishlist): ImmutableList<Long> =
        wishlist.items.filterNot { listOf(idToAdd, idToRemove).contains(it.variantId) }
            .map { it.variantId.toLong() }
            .toMutableList().let {
                it.add(idToAdd.toLong())
                it.toImmutableList()
            }

    companion object {
        private const val WISHLIST_NOT_APPLICABLE = "This operation is not applicable."

        // Yields the text "null" when no integration is configured.
        val storeId: String get() = giftreggieIntegration?.storeID.toString()

        /**
         * Returns false when no integration exists or its enabled flag is null.
         */
        fun isEnabled() = giftreggieIntegration?.enabled == true

        /**
         * The initializer runs at most once, on first access, and its result, including null, is
         * reused by every instance.
         */
        private val giftreggieIntegration: GiftReggieIntegration? by lazy { giftreggieIntegrationInitializer() }
    }
}
