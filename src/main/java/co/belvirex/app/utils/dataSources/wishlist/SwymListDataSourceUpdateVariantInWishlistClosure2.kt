package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.datamodel.models.wishlist.Wishlist

/**
 * Holds the variant pair and the wishlist whose name is reused. The list ID and product details
 * arrive as call arguments, which lets this object serve as a four-argument suspend function.
 */
internal class SwymListDataSourceUpdateVariantInWishlistClosure2(
    private val source: SwymListDataSource,
    private val variantToAdd: String,
    private val variantToDelete: String,
    private val wishlist: Wishlist
) : suspend (String, String, String, String) -> Wishlist {

    /**
     * Updates the existing variant in a Swym wishlist by perfoming two different operations under the hood.
     *
     * Using the arguments in the method, it will add a new variant and remove another, so the final state will be set as
     * the new variant was selected. Then, the list of products saved in the wishlist will be returned.
     *
     * @param productRawId The raw ID of the product that will have the wishlist updated.
     * @param productHandle The handle of the product that will have the wishlist updated.
     * @param productOnlineStoreUrl The online store URL of the product that will have the wishlist updated.
     * @param wishlistId The ID of the wishlist that will have the variant updated.
     *
     * @return Returns the updated [Wishlist] object.
     */
    override suspend fun invoke(
        productRawId: String,
        productHandle: String,
        productOnlineStoreUrl: String,
        wishlistId: String
    ): Wishlist {
        // The swap must finish before the items are read back, so the returned item list already
        // reflects the new variant.
        source.swymListService.updateSwymVariant(
            productRawId = productRawId,
            productHandle = productHandle,
            productOnlineStoreUrl = productOnlineStoreUrl,
            swymListId = wishlistId,
            variantToAdd = variantToAdd,
            variantToDelete = variantToDelete
        )

        // The name comes from the captured wishlist because this operation never renames the list.
        return Wishlist(
            itemIds = source.getItemsForWishlist(
                productRawId = productRawId,
                productHandle = productHandle,
                productOnlineStoreUrl = productOnlineStoreUrl,
                wishlistId = wishlistId
            ),
            wishlistId = wishlistId,
            wishlistName = wishlist.listName
        )
    }
}
