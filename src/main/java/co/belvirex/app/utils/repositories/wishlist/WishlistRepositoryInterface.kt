/*
 * Declares the wishlist operations: selecting, caching and paging wishlists, adding, removing and
 * swapping variants, and creating, renaming, deleting and clearing lists. Most mutators return the
 * resulting Wishlist. Suspend members may wait on other work. The plain functions cannot suspend,
 * so implementations must answer them from state they already hold. Helpers such as RawIdHelper
 * and ResourceRepository come in as parameters with object defaults, so other implementations can
 * be passed in.
 */
package co.belvirex.app.utils.repositories.wishlist

import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.Wishlist

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource

import kotlin.Pair

interface WishlistRepositoryInterface {

    suspend fun setSelectedWishlist(wishlist: Wishlist)

    suspend fun getSelectedWishlist(): Wishlist?

    suspend fun initializeWishlistCache()

    suspend fun getWishlistCache(): Map<String, Wishlist>

    /**
     * Returns one page of the wishlist's items as product/variant pairs, together with a Boolean
     * flag.
     */
    suspend fun getSelectedWishlistItemsForPage(
        page: Int,
        wishlistId: String,
        rawIdHelper: RawIdHelperInterface = RawIdHelper
    ): Pair<List<ProductWithVariantId>, Boolean>

    @Throws(WishlistException.RemoveFromWishlistException::class)
    suspend fun removeProductFromWishList(
        wishlistId: String,
        product: Storefront.Product,
        rawIdHelper: RawIdHelperInterface = RawIdHelper,
        wishlistUpdateSource: WishlistUpdateSource,
        wishlistUpdateSourceId: String?
    )

    /**
     * Removes a single variant rather than the whole product and returns the updated wishlist. The
     * source fields here default to null, unlike in removeProductFromWishList.
     */
    @Throws(WishlistException.RemoveFromWishlistException::class)
    suspend fun removeVariantFromWishlist(
        wishlistId: String,
        variantIdToRemove: String,
        product: Storefront.Product,
        rawIdHelper: RawIdHelperInterface = RawIdHelper,
        wishlistUpdateSource: WishlistUpdateSource? = null,
        wishlistUpdateSourceId: String? = null
    ): Wishlist

    /**
     * wishlistAddType has no default and must be passed, even if null. The collection and source
     * fields are optional context.
     */
    @Throws(WishlistException.AddToWishlistException::class)
    suspend fun addItemToWishlistWithId(
        wishlistId: String,
        variantRawId: String,
        product: Storefront.Product,
        wishlistAddType: WishlistAddType?,
        collectionRawId: String? = null,
        collectionTitle: String? = null,
        wishlistUpdateSource: WishlistUpdateSource? = null,
        wishlistUpdateSourceId: String? = null
    ): Wishlist

    /**
     * Swaps oldVariantId for newVariantId on the same product in one call.
     */
    @Throws(WishlistException.UpdateWishlistItemException::class)
    suspend fun updateWishItemInWishlist(
        wishlistId: String,
        product: Storefront.Product,
        newVariantId: String,
        oldVariantId: String,
        rawIdHelper: RawIdHelperInterface = RawIdHelper
    ): Wishlist

    @Throws(WishlistException.CreateWishlistException::class)
    suspend fun createNewWishlist(wishlistName: String): Wishlist

    @Throws(WishlistException.UpdateWishlistNameException::class)
    suspend fun updateWishlistName(
        newName: String,
        wishlist: Wishlist,
        wishlistUpdateSource: WishlistUpdateSource?
    ): Wishlist

    /**
     * resourceRepository defaults to the ResourceRepository object. wishlistUpdateSource is
     * required.
     */
    suspend fun deleteWishlist(
        wishlistId: String,
        resourceRepository: ResourceRepositoryInterface = ResourceRepository,
        wishlistUpdateSource: WishlistUpdateSource
    ): Wishlist

    @Throws(WishlistException.FetchWishlistException::class)
    suspend fun getWishlistByWishlistId(wishlistId: String): Wishlist

    @Throws(WishlistException.DeleteWishlistException::class)
    suspend fun clearWishlists()

    fun getMinimumTitleLength(): Int

    val supportsMultiWishlist: Boolean

    suspend fun getWishlistImageUrl(wishlistId: String): String?

    fun getAllFavoriteVariantIds(): List<String>

    /**
     * Both ids default to null, so a caller can filter by product, by variant, or by both.
     */
    fun getWishlistsForProduct(productId: String? = null, variantId: String? = null): List<Wishlist>

    fun isProductInAnyList(productId: String? = null, variantId: String? = null): Boolean

    fun isWishlistEnabled(): Boolean

    fun favoritesHaveChanged(wishlist: Wishlist): Boolean

    /**
     * Not a suspend function, so any suspending cleanup on logout has to be started by the
     * implementation itself.
     */
    fun onLogout()
}
