package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.datamodel.models.wishlist.Wishlist

/**
 * Captures only the new name. The list ID and product details are supplied on each call.
 */
internal class SwymListDataSourceUpdateWishlistNameClosure2(
    private val source: SwymListDataSource,
    private val newName: String,
) : suspend (String, String, String, String) -> Wishlist {

    /**
     * Updates the name of an existing Swym wishlist.
     *
     * The new name to update is supplied as an argument to the main constructor.
     *
     * The result of this operation will be a [Wishlist] object with the updated wishlist name.
     *
     * @param productRawId The raw ID of the product that is associated with the wishlist.
     * @param productHandle The handle of the product that is associated with the wishlist.
     * @param productOnlineStoreUrl The online store URL of the product that is associated with the wishlist.
     * @param wishlistId The ID of the wishlist that will be updated.
     *
     * @return Returns the updated [Wishlist] object.
     */
    override suspend fun invoke(
        productRawId: String,
        productHandle: String,
        productOnlineStoreUrl: String,
        wishlistId: String
    ): Wishlist {
        // The rename runs first, so the items fetched next belong to the renamed list.
        source.swymListService.updateSwymListName(
            productRawId = productRawId,
            productHandle = productHandle,
            productOnlineStoreUrl = productOnlineStoreUrl,
            swymListId = wishlistId,
            newName = newName
        )

        // Uses the requested name rather than one read back from the service. Reaching this line
        // means the rename call returned without throwing.
        return Wishlist(
            itemIds = source.getItemsForWishlist(
                productRawId = productRawId,
                productHandle = productHandle,
                productOnlineStoreUrl = productOnlineStoreUrl,
                wishlistId = wishlistId
            ),
            wishlistId = wishlistId,
            wishlistName = newName
        )
    }
}
