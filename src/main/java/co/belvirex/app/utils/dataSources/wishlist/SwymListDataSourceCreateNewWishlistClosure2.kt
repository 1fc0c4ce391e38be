/*
 * Creates a remote list under the captured name for the given site, user and session, and converts
 * the created list into a Wishlist for the caller.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.datamodel.models.wishlist.Wishlist

internal class SwymListDataSourceCreateNewWishlistClosure2 internal constructor(
    private val source: SwymListDataSource,
    private val wishlistName: String,
) : suspend (String, String, String) -> Wishlist {

    override suspend fun invoke(
        siteId: String,
        userId: String,
        sessionId: String,
    ): Wishlist {
        return source.createNewList(siteId, userId, sessionId, wishlistName).toWishlist()
    }
}
