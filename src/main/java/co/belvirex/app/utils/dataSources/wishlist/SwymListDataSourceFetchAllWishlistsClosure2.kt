/*
 * Turns already fetched remote lists into Wishlists with their items, handling one list at a time
 * in input order and syncing local items before each read.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.datamodel.models.wishlist.swym.SwymList

internal class SwymListDataSourceFetchAllWishlistsClosure2 internal constructor(
    private val swymWishlists: List<SwymList>,
    private val source: SwymListDataSource,
) : suspend (String, String, String) -> List<Wishlist> {

    override suspend fun invoke(
        siteId: String,
        userId: String,
        sessionId: String,
    ): List<Wishlist> {

        // Presized to the input count, so an empty input yields an empty result without any
        // service calls.
        val listsWithItems: MutableList<Wishlist> = ArrayList(swymWishlists.size)
        for (list in swymWishlists) {
            val listId = list.listId

            // To try to update the swym items with what we have saved after an update
            source.updateSwymWithLocalItems(siteId, userId, sessionId, listId)

            // Runs after updateSwymWithLocalItems for the same list, so the read follows that
            // update; unlike the add closure, items keep their returned order.
            val items = source.getItemsForWishlist(siteId, userId, sessionId, list.listId)
            listsWithItems.add(Wishlist(items, list.listId, list.listName))
        }

        return listsWithItems
    }
}
