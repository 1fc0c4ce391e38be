/*
 * Defines a sealed hierarchy of wishlist failures, so a when over WishlistException can be
 * exhaustive; each case is either a message-less singleton or a data class with a default message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class WishlistException : Exception() {
    /**
     * Objects keep Exception's null message, and being singletons they compare by identity.
     */
    object WishlistUpdateAlreadyRequestedException : WishlistException()
    object NoVariantsToRemoveFromWishlistException : WishlistException()

    /**
     * Overriding message with a default lets callers throw these with no arguments and still log
     * readable text; data-class equality compares only the message.
     */
    data class FetchWishlistException(override val message: String? = "Error fetching wishlist. See logs.") : WishlistException()
    data class AddToWishlistException(override val message: String? = "Failed to add item to wishlist. See logs.") : WishlistException()
    data class RemoveFromWishlistException(override val message: String? = "Failed to remove item from wishlist. See logs.") : WishlistException()

    data class CreateWishlistException(override val message: String? = "Failed to create wishlist. See logs.") : WishlistException()

    data class UpdateWishlistNameException(override val message: String? = "Failed to update wishlist name. See logs.") : WishlistException()

    data class DeleteWishlistException(override val message: String? = "Failed to delete wishlist. See logs.") : WishlistException()

    data class UpdateWishlistItemException(override val message: String? = "Failed to update item in wishlist. See logs.") : WishlistException()

    companion object {
        const val NULL_WISHLIST_MESSAGE = "wishlist is null"
    }
}
