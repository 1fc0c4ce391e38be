/*
 * Each fetch builds a GraphQL selection and nests it first inside recos or pages, then inside a
 * session lookup by customer id. The result is sent as one query. The reply's data tree is
 * searched for every productId, at any depth, and duplicates are dropped in first-seen order.
 * Without a session, no request is made and the result is empty.
 */
package co.belvirex.app.productrecommendations.nosto.datasources

import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService
import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService.Companion.graphQl
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import dagger.Lazy

/**
 * Asks Nosto's GraphQL API, within the customer's session, for recommended products and answers their ids.
 */
class NostoDataSource(
    private val service: Lazy<NostoProductRecommendationsService>,
    private val sessionStateMachine: SessionStateMachine,
    private val homePageUrl: String?,
) : NostoDataSourceInterface {

    /**
     * String arguments are quoted and escaped, while the relationship type's name is inserted bare
     * as a GraphQL enum value.
     */
    override suspend fun fetchProducts(productId: String, relationshipType: RelationshipType): List<String> =
        recos("related(relationshipType: ${relationshipType.name}, productIds: [${productId.quoted()}]) { primary { productId } }")

    /**
     * Top sellers ranked by buys over BEST_SELLER_HOURS, which is 168 hours, or seven days.
     */
    override suspend fun fetchBestSellers(): List<String> =
        recos("toplist(hours: $BEST_SELLER_HOURS, sort: BUYS) { primary { productId } }")

    override suspend fun fetchPDPRecommendations(productId: String, slotId: String): List<String> =
        pages("forProductPage(params: { slotIds: [${slotId.quoted()}] }, product: ${productId.quoted()}) { result { primary { productId } } }")

    override suspend fun fetchDashboardRecommendations(slotId: String): List<String> {
        // With a home page URL u this yields url: "u", placed before slotIds; without one, the url
        // argument is left out entirely.
        val url = homePageUrl?.let { "url: ${it.quoted()}, " }.orEmpty()
        return pages("forFrontPage(params: { ${url}slotIds: [${slotId.quoted()}] }) { result { primary { productId } } }")
    }

    private suspend fun recos(selection: String) = session("recos(preview: false) { $selection }")

    private suspend fun pages(selection: String) = session("pages { $selection }")

    private suspend fun session(selection: String): List<String> {
        val session = sessionStateMachine.getSession() ?: return emptyList()
        // For session abc and selection S the body is query { session(by: BY_CID, id: "abc") { S }
        // }.
        val answer = service.get().query(graphQl("query { session(by: BY_CID, id: ${session.quoted()}) { $selection } }"))
        // A reply without data yields an empty list; distinct keeps first occurrences, so ids [1,
        // 2, 1] become [1, 2].
        return mutableListOf<String>().also { collectProductIds(answer.get("data"), it) }.distinct()
    }

    private fun collectProductIds(element: JsonElement?, ids: MutableList<String>) {
        // A productId key whose value is a primitive is collected as a string; any other key, a
        // non-primitive productId, or an array is searched deeper, and JsonNull or other
        // primitives are skipped.
        when (element) {
            is JsonObject -> element.entrySet().forEach { (key, value) ->
                if (key == "productId" && value.isJsonPrimitive) ids.add(value.asString) else collectProductIds(value, ids)
            }
            is JsonArray -> element.forEach { collectProductIds(it, ids) }
            else -> Unit
        }
    }

    /**
     * Backslashes are escaped before quotes, because escaping quotes first would add backslashes
     * that the next step would double; x"y becomes "x\"y".
     */
    private fun String.quoted() = "\"" + replace("\\", "\\\\").replace("\"", "\\\"") + "\""

    private companion object {
        const val BEST_SELLER_HOURS = 168
    }
}
