/*
 * Defines the contract a wishlist backend fulfils: fetching, creating, renaming, clearing and
 * deleting lists, and adding, removing or swapping variants inside them. Each call suspends, and
 * @Throws names which WishlistException subtypes a caller should be ready to catch.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.datamodel.models.wishlist.Wishlist

interface WishlistDataSourceInterface {
    @Throws(WishlistException.FetchWishlistException::class)
    suspend fun fetchAllWishlists(): List<Wishlist>

    /**
     * Both the target wishlist and the result are nullable, so a caller must handle getting no
     * Wishlist back.
     */
    @Throws(WishlistException.AddToWishlistException::class)
    suspend fun addItemToWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        variantRawId: String,
        wishlist: Wishlist?
    ): Wishlist?

    @Throws(
        WishlistException.NoVariantsToRemoveFromWishlistException::class,
        WishlistException.RemoveFromWishlistException::class
    )
    /**
     * Its declared failures include a separate exception for having no variants to remove.
     */
    suspend fun removeVariantsFromWishlist(
        productRawId: String,
        productOnlineStoreUrl: String?,
        variantsRawIds: List<String>,
        wishlist: Wishlist?
    ): Wishlist?

    @Throws(
        WishlistException.RemoveFromWishlistException::class,
        WishlistException.UpdateWishlistItemException::class
    )
    /**
     * Replaces oldVariantId with newVariantId in a single call; the declared failures cover both a
     * removal error and an update error.
     */
    suspend fun updateVariantInWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        newVariantId: String,
        oldVariantId: String,
        wishlist: Wishlist?
    ): Wishlist?

    @Throws(
        WishlistException.AddToWishlistException::class,
        WishlistException.UpdateWishlistNameException::class
    )
    suspend fun updateWishlistName(
        newName: String,
        wishlist: Wishlist
    ): Wishlist?

    @Throws(
        WishlistException.AddToWishlistException::class,
        WishlistException.CreateWishlistException::class,
        WishlistException.FetchWishlistException::class
    )
    /**
     * Three failure types are declared here, covering the creation, adding and fetching steps.
     */
    suspend fun createNewWishlist(wishlistName: String): Wishlist?

    @Throws(WishlistException.DeleteWishlistException::class)
    suspend fun deleteWishlist(wishlistId: String)

    @Throws(WishlistException.DeleteWishlistException::class)
    suspend fun clearWishlists()

    /**
     * Reports whether the backend can hold more than one wishlist.
     */
    val supportsMultiWishlist: Boolean

    fun isEnabled(): Boolean
}
