/*
 * Deletes the list with the captured id through the list service and returns the service's
 * SwymList result unchanged, without reloading any items afterward.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.datamodel.models.wishlist.swym.SwymList

internal class SwymListDataSourceDeleteWishlistClosure2 internal constructor(
    private val source: SwymListDataSource,
    private val wishlistId: String,
) : suspend (String, String, String) -> SwymList {

    override suspend fun invoke(
        siteId: String,
        userId: String,
        sessionId: String,
    ): SwymList {
        return source.swymListService.deleteList(siteId, userId, sessionId, wishlistId)
    }
}
