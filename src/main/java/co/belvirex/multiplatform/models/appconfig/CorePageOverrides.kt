/*
 * Holds optional replacement responses for six core pages and turns the ones that are present into
 * a map keyed by each page's own id.
 */
package co.belvirex.multiplatform.models.appconfig

import co.belvirex.multiplatform.models.pages.PageResponse
import kotlinx.serialization.Serializable

@Serializable
data class CorePageOverrides(
    val home: PageResponse? = null,
    val plp: PageResponse? = null,
    val cart: PageResponse? = null,
    val pdp: PageResponse? = null,
    val search: PageResponse? = null,
    val account: PageResponse? = null
) {
    fun toMap(): Map<String, PageResponse> {
        // LinkedHashMap keeps insertion order, so the map follows home, plp, cart, pdp, search,
        // account.
        val map: MutableMap<String, PageResponse> = LinkedHashMap()
        addPageToMap(home, map)
        addPageToMap(plp, map)
        addPageToMap(cart, map)
        addPageToMap(pdp, map)
        addPageToMap(search, map)
        addPageToMap(account, map)
        return map
    }

    // Pages without an id are skipped.
    private fun addPageToMap(pageResponse: PageResponse?, map: MutableMap<String, PageResponse>) {
        if (pageResponse != null) {
            val id = pageResponse.id
            if (id != null) {
                // If two pages share an id, the later one replaces the earlier value but keeps the
                // first one's position.
                map.put(id, pageResponse)
            }
        }
    }
}
