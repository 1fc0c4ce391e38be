package co.belvirex.commondomain.customblock

/** A customer's wishlist as handed to a custom block. */
data class Wishlist(
    val wishlistId: String,
    val listName: String?,
    val items: List<WishlistVariantItem>,
)
