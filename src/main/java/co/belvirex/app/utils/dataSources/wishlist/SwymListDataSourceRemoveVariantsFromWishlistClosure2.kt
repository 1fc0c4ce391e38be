/*
 * Deletes the captured variant string from the given list, then reloads that list's items and
 * wraps them in a Wishlist.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.datamodel.models.wishlist.Wishlist

internal class SwymListDataSourceRemoveVariantsFromWishlistClosure2 internal constructor(
    private val source: SwymListDataSource,
    private val deletedSwymItems: String,
    private val wishlist: Wishlist,
) : suspend (String, String, String, String) -> Wishlist {

    override suspend fun invoke(
        siteId: String,
        userId: String,
        sessionId: String,
        listId: String,
    ): Wishlist {
        source.swymListService.deleteSwymVariants(siteId, userId, sessionId, listId, deletedSwymItems)
        val items = source.getItemsForWishlist(siteId, userId, sessionId, listId)
        // The list id comes from the argument and only the name from the captured wishlist; items
        // keep their returned order.
        return Wishlist(items, listId, wishlist.listName)
    }
}
