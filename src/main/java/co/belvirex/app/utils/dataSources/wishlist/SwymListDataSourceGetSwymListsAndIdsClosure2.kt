/*
 * Fetches the user's remote lists into the AtomicReference passed in, so the result outlives this
 * suspend call, and creates a first list when none exist.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.datamodel.models.wishlist.swym.SwymList
import java.util.concurrent.atomic.AtomicReference

internal class SwymListDataSourceGetSwymListsAndIdsClosure2 internal constructor(
    private val swymWishlists: AtomicReference<List<SwymList>?>,
    private val source: SwymListDataSource,
) : suspend (String, String, String) -> Unit {

    override suspend fun invoke(
        siteId: String,
        userId: String,
        sessionId: String,
    ) {
        swymWishlists.set(source.swymListService.fetchSwymLists(siteId, userId, sessionId))
        // An empty fetch is replaced by a one-element list holding a newly created list, so after
        // success the reference is never empty.
        if (swymWishlists.get()!!.isEmpty()) {
            swymWishlists.set(listOf(source.createNewList(siteId, userId, sessionId)))
        }
    }
}
