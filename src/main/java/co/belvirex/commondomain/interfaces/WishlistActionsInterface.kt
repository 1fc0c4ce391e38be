/*
 * Declares suspend wishlist operations (list, create, add item and remove item) and a sealed set
 * of exceptions they may throw. Every operation declares Auth and NoWishlistIntegrationConfigured,
 * and add and remove also declare a missing wishlist or a missing item.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.customblock.Wishlist
import co.belvirex.commondomain.exceptions.ActionException

interface WishlistActionsInterface {

    @Throws(
        WishlistException.Auth::class,
        WishlistException.NoWishlistIntegrationConfigured::class
    )
    suspend fun onWishlistsGet(): List<Wishlist>

    /**
     * The fully qualified WishlistException is a different type from the nested one below, and the
     * qualification keeps the two names apart.
     */
    @Throws(
        co.belvirex.app.utils.sealeds.exceptions.WishlistException.CreateWishlistException::class,
        WishlistException.Auth::class,
        WishlistException.NoWishlistIntegrationConfigured::class
    )
    suspend fun onWishlistCreate(name: String?): String

    @Throws(
        co.belvirex.app.utils.sealeds.exceptions.WishlistException.AddToWishlistException::class,
        WishlistException.Auth::class,
        WishlistException.NoWishlistIntegrationConfigured::class,
        WishlistException.WishlistDoesNotExist::class,
        WishlistException.WishlistItemDoesNotExist::class
    )
    /**
     * variantId may be null, while productId and wishlistId are required.
     */
    suspend fun onWishlistAddItem(productId: String, variantId: String?, wishlistId: String): Boolean

    @Throws(
        co.belvirex.app.utils.sealeds.exceptions.WishlistException.RemoveFromWishlistException::class,
        WishlistException.Auth::class,
        WishlistException.NoWishlistIntegrationConfigured::class,
        WishlistException.WishlistDoesNotExist::class,
        WishlistException.WishlistItemDoesNotExist::class
    )
    suspend fun onWishlistRemoveItem(productId: String, variantId: String?, wishlistId: String): Boolean

    /**
     * Because the class is sealed, a when over these four subclasses can be exhaustive; each
     * subclass passes its own class name as the message.
     */
    sealed class WishlistException(message: String) : ActionException(message) {
        class NoWishlistIntegrationConfigured : WishlistException("NoWishlistIntegrationConfigured")
        class WishlistItemDoesNotExist : WishlistException("WishlistItemDoesNotExist")
        class WishlistDoesNotExist : WishlistException("WishlistDoesNotExist")
        class Auth : WishlistException("Auth")
    }
}
