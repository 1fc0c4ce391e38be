// Part of the stand-in for the app's servers (see StubServer.kt): the maker's backend (Parse Server cloud functions,
// app config, themes, pages, versions, minimum versions, product badges, the CDN) and the route to the Storefront API.
// Also the user identification (auth_identifyUser[V2]) and the loyalty cloud functions (integrations_loyalty_*), over the
// loyalty accounts of the data file, with balances kept in memory for each start. Keeps the push registration token each
// installation (the Parse installation id header) of each app uploads.
package co.belvirex.stubserver

import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

internal class Backend(private val data: Map<String, Any?>, private val storefront: Storefront) {
    private val app = data["app"].obj()
    private val appId = app["objectId"] as String
    private val parse = data["parse"].obj()
    private val loyalty = data["loyalty"].obj()
    private val loyaltyProgram = app["settings"].obj()["integrations"].list().map { it.obj() }
        .firstOrNull { it["name"] == loyalty["integration"] && it["enabled"] == true }?.get("name")
    private val balances = loyalty["customers"].list().map { it.obj() }
        .associate { (it["email"] as String).lowercase() to (it["pointsBalance"] as Number).toInt() }.toMutableMap()
    private val authTokens = HashMap<String, String>()
    /** The push registration token last uploaded, by app id and Parse installation id. */
    val registrationTokens = ConcurrentHashMap<Pair<String, String>, String>()
    val wishlists = Wishlists(appId) { token -> synchronized(authTokens) { authTokens[token] } }
    private val customerAccounts = CustomerAccounts(data)
    private val recharge = Recharge(app) { synchronized(authTokens) { authTokens[it.orEmpty()] } }
    private val ugcRecommendations = UgcRecommendations(data)

    fun answer(request: Request): Response {
        val path = request.path.trim('/').split('/')
        val get = request.method == "GET"
        return when {
            ugcRecommendations.serves(request) -> ugcRecommendations.answer(request)
            // Only Storefront API version 2024-04 is routed here, and a request for another
            // version ends in notFound, whereas Shopify answers every version it still supports.
            request.path == "/api/2024-04/graphql" && request.method == "POST" -> storefront.answer(request)
            request.path == "/sessions" && request.method == "POST" -> storefront.orders.vault(request)
            path[0] == "swym" || path[0] == "apps_wishlist_api" || request.path.startsWith("/mobile/giftReggie/") -> wishlists.answer(request)
            customerAccounts.handles(request) -> customerAccounts.answer(request)
            path[0] == "parse" -> parse(request, path.drop(1))
            get && path[0] == "cdn-app-config" && path.size in 2..3 -> forApp(path[1]) { data["appConfig"] }
            get && path.size == 4 && path[0] in setOf("v1", "v2") && path[1] == "apps" && path[3] == "themes" ->
                forApp(path[2]) { data["themes"].obj()[path[0]] }
            get && path.size in 4..5 && path[0] == "v1" && path[1] == "apps" && path[3] == "pages" -> forApp(path[2]) { pages(request, path.getOrNull(4)) }
            get && path.size == 3 && path[0] == "v1" && path[1] == "versions" -> forApp(path[2]) { data["versions"] }
            get && path.size == 4 && path[0] == "mobile" && path[1] == "minVersions" -> forApp(path[2]) { minVersions(request, path[3]) }
            get && request.path == "/mobile/static/network.json" -> Response(200, mapOf("network" to data["network"]))
            get && path.size == 4 && path[0] == "badges" && path[2] == "consumer" -> forApp(path[3]) { mapOf("badges" to data["badges"]) }
            else -> notFound()
        }
    }

    private fun forApp(id: String, body: () -> Any?): Response {
        if (id != appId) return notFound()
        return body()?.let { Response(200, it) } ?: notFound()
    }

    private fun notFound() = Response(404, mapOf("error" to "Not Found"))

    /** `GET v1/apps/{appId}/pages?type=...` lists the pages of that type; `.../pages/{pageId}` is one page. */
    private fun pages(request: Request, pageId: String?): Any? {
        val pages = data["pages"].list().map { it.obj() }
        if (pageId != null) return pages.firstOrNull { it["id"] == pageId }
        val type = request.query["type"]
        return pages.filter { type == null || it["pageType"] == type }
    }

    /** The update level for the version in the request's `belvirex` header: 2 below `required`, 1 below `recommended`. */
    private fun minVersions(request: Request, platform: String): Any? {
        val rule = data["minVersions"].obj()[platform]?.obj() ?: return null
        val version = request.headers["belvirex"]
        val level = when {
            version == null -> 0
            olderThan(version, rule["required"] as String?) -> 2
            olderThan(version, rule["recommended"] as String?) -> 1
            else -> 0
        }
        return mapOf("level" to level, "message" to rule["message"].takeIf { level > 0 }, "appStoreId" to rule["appStoreId"])
    }

    private fun olderThan(version: String, minimum: String?): Boolean {
        if (minimum == null) return false
        val a = version.split('.', '-').map { it.toIntOrNull() ?: 0 }
        val b = minimum.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff < 0
        }
        return false
    }

    /** Parse Server: `POST /parse/functions/{name}` with the application id header; errors as Parse Server sends them. */
    private fun parse(request: Request, path: List<String>): Response {
        if (request.headers["x-parse-application-id"] != parse["applicationId"]) return Response(403, mapOf("error" to "unauthorized"))
        // Only POST cloud functions are served here: any other Parse Server route, such as classes
        // or installations, gets this 404, where Parse Server would serve it.
        if (request.method != "POST" || path.size != 2 || path[0] != "functions") return Response(404, mapOf("code" to 119, "error" to "Not Found"))
        val params = if (request.headers["content-type"].orEmpty().startsWith("application/x-www-form-urlencoded")) {
            request.body.split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
        } else {
            StubServer.gson.fromJson(request.body.ifBlank { "{}" }, Map::class.java).obj()
        }
        return when (path[1]) {
            // ParseStartUpDataSource.fetchApplication(appId, isPushEnabled, pushToken, deviceId, integrationSupport)
            "app_fetchApplication" -> {
                if (params["appId"] != appId) return cloudError("App ${params["appId"]} not found")
                Response(200, mapOf("result" to app))
            }
            // ParseStartUpDataSource.uploadRegistrationToken(appId, token, deviceId)
            "app_uploadRegistrationToken" -> {
                if (params["appId"] != appId) return cloudError("App ${params["appId"]} not found")
                if ((params["deviceId"] as? String).isNullOrEmpty()) return cloudError("deviceId is required")
                if ((params["token"] as? String).isNullOrEmpty()) return cloudError("token is required")
                val installation = request.headers["x-parse-installation-id"] ?: return cloudError("installation id is required")
                registrationTokens[appId to installation] = params["token"] as String
                Response(200, mapOf("result" to true))
            }
            // BelvirexUserService.identifyUser(appId, customerId, customerAccessToken, ...) / identifyUserV2(appId, accessToken, ...)
            "auth_identifyUser", "auth_identifyUserV2" -> {
                if (params["appId"] != appId) return cloudError("App ${params["appId"]} not found")
                val email = customerEmail((params["customerAccessToken"] ?: params["accessToken"]) as? String)
                    ?: return cloudError("Invalid customer access token")
                val token = "auth-${authTokens.size + 1}-${email.hashCode().toUInt()}"
                synchronized(authTokens) { authTokens[token] = email }
                Response(200, mapOf("result" to token))
            }
            "integrations_swym_generateRegId" -> wishlists.answer(request)
            else -> if (path[1].startsWith("integrations_loyalty_")) loyalty(request, path[1].removePrefix("integrations_loyalty_"), params)
                else if (path[1].startsWith("integrations_recharge_")) recharge.answer(request, path[1].removePrefix("integrations_recharge_"), params)
                else Response(400, mapOf("code" to 141, "error" to "Invalid function: \"${path[1]}\""))
        }
    }

    /** The customer's email for a Storefront customer access token, asked of the Storefront stand-in itself. */
    private fun customerEmail(accessToken: String?): String? {
        if (accessToken.isNullOrEmpty()) return null
        val query = mapOf("query" to "query(\$t: String!) { customer(customerAccessToken: \$t) { email } }", "variables" to mapOf("t" to accessToken))
        val headers = mapOf("x-shopify-storefront-access-token" to data["shop"].obj()["storefrontAccessToken"] as String, "content-type" to "application/json")
        val answer = storefront.answer(Request("POST", "/api/2024-04/graphql", emptyMap(), headers, StubServer.gson.toJson(query)))
        return (answer.body.obj()["data"].obj()["customer"].obj()["email"] as String?)?.lowercase()
    }

    /**
     * LoyaltyService: the customer named by the `Authorization` token (from auth_identifyUser) in the program the app's
     * settings enable. Redeeming deducts the reward's price from the balance and hands out the reward's discount code.
     */
    private fun loyalty(request: Request, function: String, params: Map<String, Any?>): Response {
        val email = synchronized(authTokens) { authTokens[request.headers["authorization"]] } ?: return Response(401, mapOf("code" to 209, "error" to "Invalid session token"))
        if (loyaltyProgram == null || params["loyalty"] != loyaltyProgram) return cloudError("Loyalty integration ${params["loyalty"]} is not enabled")
        if (params["email"] != null && (params["email"] as String).lowercase() != email) return cloudError("Customer mismatch")
        val customer = loyalty["customers"].list().map { it.obj() }.firstOrNull { (it["email"] as String).lowercase() == email }
            ?: return cloudError("No loyalty account for $email")
        val options = loyalty["redemptionOptions"].list().map { it.obj() }
        fun option(it: Map<String, Any?>) = mapOf("id" to it["id"], "name" to it["name"], "pointsPrice" to it["pointsPrice"], "discountType" to it["discountType"])
        fun price(it: Map<String, Any?>) = (it["pointsPrice"] as Number).toInt()
        return synchronized(balances) {
            val balance = balances.getValue(email)
            when (function) {
                "getCustomer" -> Response(200, mapOf("result" to mapOf("token" to request.headers["authorization"],
                    "loyalty" to customer.filterKeys { it != "email" } + ("pointsBalance" to balance))))
                "getRedemptionOptions" -> Response(200, mapOf("result" to mapOf("products" to options.map(::option))))
                "getWaysToEarn" -> Response(200, mapOf("result" to loyalty["waysToEarn"]))
                "checkRedemption" -> Response(200, mapOf("result" to mapOf("pointsBalance" to balance, "isEnough" to options.any { price(it) <= balance })))
                "redeemCode" -> {
                    val reward = options.firstOrNull { (it["id"] as Number).toLong() == (params["pointsId"] as? Number)?.toLong() }
                        ?: return cloudError("Reward ${params["pointsId"]} not found")
                    if (price(reward) > balance) return cloudError("Not enough points to redeem ${reward["name"]}")
                    balances[email] = balance - price(reward)
                    Response(200, mapOf("result" to mapOf("id" to reward["id"], "code" to reward["code"], "pointsBalance" to balance - price(reward))))
                }
                else -> Response(400, mapOf("code" to 141, "error" to "Invalid function: \"integrations_loyalty_$function\""))
            }
        }
    }

    private fun cloudError(message: String) = Response(400, mapOf("code" to 141, "error" to message))
}
