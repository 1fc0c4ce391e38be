/*
 * Adds one variant to the captured wishlist through the list service, then reloads that list's
 * items so the returned Wishlist reflects the server state after the add.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.datamodel.models.wishlist.Wishlist

internal class SwymListDataSourceAddItemToWishlistClosure2 internal constructor(
    private val source: SwymListDataSource,
    private val wishlist: Wishlist,
) : suspend (String, String, String, String) -> Wishlist {

    override suspend fun invoke(
        siteId: String,
        userId: String,
        sessionId: String,
        variantId: String,
    ): Wishlist {
        source.swymListService.addSwymVariant(siteId, userId, sessionId, wishlist.listId, variantId)

        val list = source.getItemsForWishlist(siteId, userId, sessionId, wishlist.listId)
        // Items come back reversed, while the id and name are reused from the captured wishlist.
        return Wishlist(list.reversed(), wishlist.listId, wishlist.listName)
    }
}
