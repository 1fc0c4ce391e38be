// Part of the stand-in for the app's servers (see StubServer.kt): the remote wishlists. Swym's lists API (the app's
// SwymListService: fetch-lists, create, fetch-list-with-contents, update, delete-list, update-ctx; served under /swym
// of the maker's API host, the merchant endpoint the test's settings name) and the Parse cloud function
// integrations_swym_generateRegId that gives a signed-in customer Swym's regid and sessionid. Simplistic's wishlist API
// (SimplisticWishlistService: get/, add/, remove/ under tools.simplistic.com/apps_wishlist_api/, one list per customer
// id, the ctk present). GiftReggie's wishlists as the maker's API proxies them (GiftReggieService: fetchWishlists/{storeId}/
// {customerId} and PUT setWishlistItems/{storeId}/{wishlistId} under api.storefront.example/mobile/giftReggie, the app's
// id in the app-id header, the store the settings' storeID names). It answers from the lists of
// stub-data-wishlists.json and keeps lists created, renamed, deleted and items added and removed in memory for each start.
package co.belvirex.stubserver

import java.net.URLDecoder

internal class Wishlists(private val appId: String, private val emailForAuthToken: (String?) -> String?) {
    private val data = StubServer.gson.fromJson(Wishlists::class.java.getResource("/stub-data-wishlists.json")!!.readText(), Map::class.java).obj()
    private val swym = data["swym"].obj()

    private class SwymList(val lid: String, var lname: String, val items: MutableList<Map<String, Any?>>) {
        fun json() = mapOf("lid" to lid, "lname" to lname, "listcontents" to items)
        fun contents() = mapOf("list" to json(), "items" to items)
    }

    /** The customers' Swym lists by email, and the regid each customer was given. */
    private val swymLists = swym["lists"].list().map { it.obj() }.groupBy { (it["email"] as String).lowercase() }
        .mapValues { (_, lists) -> lists.mapTo(mutableListOf()) { SwymList(it["lid"] as String, it["lname"] as String, it["items"].list().mapTo(mutableListOf()) { i -> i.obj() }) } }
        .toMutableMap()
    private val regIds = HashMap<String, String>()
    /** Simplistic's one list per customer (raw Shopify customer id): handle, product_id, variant_id. */
    private val simplistic = data["simplistic"].list().map { it.obj() }.groupBy { it["customer_id"] as String }
        .mapValues { (_, items) -> items.mapTo(mutableListOf()) { it - "customer_id" } }.toMutableMap()
    private var created = 0
    private val giftReggie = data["giftReggie"].obj()
    /** GiftReggie's wishlists by id: the owner's customer id and the variant ids the app last set. */
    private val giftReggieLists = giftReggie["wishlists"].list().map { it.obj() }
        .associateTo(LinkedHashMap()) { (it["id"] as Number).toLong() to GiftReggieList((it["customerId"] as Number).toLong(), it["variantIDs"].list().map { v -> (v as Number).toLong() }) }

    private class GiftReggieList(val customerId: Long, var variantIDs: List<Long>)

    fun giftReggieItems(wishlistId: Long): List<Long>? = synchronized(this) { giftReggieLists[wishlistId]?.variantIDs }

    fun answer(request: Request): Response = synchronized(this) {
        when {
            request.path == "/parse/functions/integrations_swym_generateRegId" -> swymRegId(request)
            request.path.startsWith("/apps_wishlist_api/") -> simplistic(request)
            request.path.startsWith("/mobile/giftReggie/") -> giftReggie(request)
            else -> swym(request)
        }
    }

    /** SwymRegIdService.fetchSwymIds(appId, pid, email, endpoint) with the customer's auth token. */
    private fun swymRegId(request: Request): Response {
        val params = StubServer.gson.fromJson(request.body.ifBlank { "{}" }, Map::class.java).obj()
        val email = emailForAuthToken(request.headers["authorization"]) ?: return Response(401, mapOf("code" to 209, "error" to "Invalid session token"))
        if (params["pid"] != swym["partnerId"]) return Response(400, mapOf("code" to 141, "error" to "Unknown Swym partner ${params["pid"]}"))
        if ((params["email"] as String?)?.lowercase() != email) return Response(400, mapOf("code" to 141, "error" to "Customer mismatch"))
        val regId = "regid-${email.hashCode().toUInt()}"
        regIds[regId] = email
        return Response(200, mapOf("result" to mapOf("regId" to regId, "sessionId" to "session-$regId")))
    }

    private fun swym(request: Request): Response {
        val form = request.body.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        if (request.method != "POST" || !request.path.startsWith("/swym/api/v3/lists/")) return Response(404, mapOf("error" to "Not Found"))
        if (request.query["pid"] != swym["partnerId"]) return Response(403, mapOf("error" to "Unknown partner"))
        val email = regIds[form["regid"]]?.takeIf { form["sessionid"] == "session-${form["regid"]}" }
            ?: return Response(401, mapOf("error" to "Invalid regid or sessionid"))
        val lists = swymLists.getOrPut(email) { mutableListOf() }
        val action = request.path.removePrefix("/swym/api/v3/lists/")
        if (action == "fetch-lists") return Response(200, lists.map { it.json() })
        if (action == "create") {
            val name = form["lname"].orEmpty().trim()
            if (name.length < 3 || lists.any { it.lname == name }) return Response(400, mapOf("error" to "Invalid list name"))
            return Response(200, SwymList("lst-${++created}", name, mutableListOf()).also { lists += it }.json())
        }
        val list = lists.firstOrNull { it.lid == form["lid"] } ?: return Response(404, mapOf("error" to "List ${form["lid"]} not found"))
        return when (action) {
            "fetch-list-with-contents" -> Response(200, list.contents())
            "update" -> Response(200, list.apply { lname = form["lname"] ?: lname }.json())
            "delete-list" -> Response(200, list.also { lists -= it }.json())
            "update-ctx" -> {
                fun items(field: String) = StubServer.gson.fromJson(form[field] ?: "[]", List::class.java).map { it.obj() }
                fun variant(item: Map<String, Any?>) = (item["epi"] as Number).toLong()
                items("d").forEach { gone -> list.items.removeAll { variant(it) == variant(gone) } }
                items("a").filter { new -> list.items.none { variant(it) == variant(new) } }.forEach { list.items += it + ("qty" to 1) }
                Response(200, list.contents())
            }
            else -> Response(404, mapOf("error" to "Not Found"))
        }
    }

    private fun simplistic(request: Request): Response {
        val body = StubServer.gson.fromJson(request.body.ifBlank { "{}" }, Map::class.java).obj()
        val params = request.query + body.mapValues { it.value?.toString() }
        val customer = params["customer_id"]?.substringAfterLast('/')
        if (request.method != "POST" || customer.isNullOrEmpty() || params["ctk"].isNullOrEmpty()) return Response(400, mapOf("error" to "customer_id and ctk are required"))
        val items = simplistic.getOrPut(customer) { mutableListOf() }
        when (request.path.removePrefix("/apps_wishlist_api/").trimEnd('/')) {
            "get" -> Unit
            "add" -> if (items.none { it["variant_id"] == params["variant_id"] }) {
                items += mapOf("handle" to params["handle"], "product_id" to params["product_id"], "variant_id" to params["variant_id"])
            }
            "remove" -> items.removeAll { it["variant_id"] == params["variant_id"] }
            else -> return Response(404, mapOf("error" to "Not Found"))
        }
        return Response(200, mapOf("wishlist" to mapOf("items" to items)))
    }

    private fun giftReggie(request: Request): Response {
        val path = request.path.removePrefix("/mobile/giftReggie/").split('/')
        if (path.size != 3) return Response(404, mapOf("error" to "Not Found"))
        val (function, store, id) = path
        if (request.headers["app-id"] != appId) return Response(403, mapOf("error" to "Unknown app ${request.headers["app-id"]}"))
        if (store != giftReggie["storeID"]) return Response(404, mapOf("error" to "Store $store not found"))
        fun json(wishlistId: Long, list: GiftReggieList) = mapOf("id" to wishlistId, "owner" to mapOf("customerId" to list.customerId))
        return when {
            request.method == "GET" && function == "fetchWishlists" ->
                Response(200, mapOf("wishlists" to giftReggieLists.filterValues { it.customerId == id.toLongOrNull() }.map { (key, list) -> json(key, list) }))
            request.method == "PUT" && function == "setWishlistItems" -> {
                val list = giftReggieLists[id.toLongOrNull()] ?: return Response(404, mapOf("error" to "Wishlist $id not found"))
                val variants = StubServer.gson.fromJson(request.body.ifBlank { "{}" }, Map::class.java).obj()["variants"].obj()
                list.variantIDs = variants["variantIDs"]?.list()?.map { (it as Number).toLong() } ?: return Response(400, mapOf("error" to "variants.variantIDs is required"))
                Response(200, mapOf("wishlist" to json(id.toLong(), list)))
            }
            else -> Response(404, mapOf("error" to "Not Found"))
        }
    }
}
