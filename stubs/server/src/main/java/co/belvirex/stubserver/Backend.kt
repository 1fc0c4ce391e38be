// Part of the stand-in for the app's servers (see StubServer.kt): the maker's backend (Parse Server cloud functions,
// app config, themes, pages, versions, minimum versions, product badges, the CDN) and the route to the Storefront API.
package co.belvirex.stubserver

internal class Backend(private val data: Map<String, Any?>, private val storefront: Storefront) {
    private val app = data["app"].obj()
    private val appId = app["objectId"] as String
    private val parse = data["parse"].obj()

    fun answer(request: Request): Response {
        val path = request.path.trim('/').split('/')
        val get = request.method == "GET"
        return when {
            request.path == "/api/2024-04/graphql" && request.method == "POST" -> storefront.answer(request)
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
        if (request.method != "POST" || path.size != 2 || path[0] != "functions") return Response(404, mapOf("code" to 119, "error" to "Not Found"))
        val params = StubServer.gson.fromJson(request.body.ifBlank { "{}" }, Map::class.java).obj()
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
                Response(200, mapOf("result" to true))
            }
            else -> Response(400, mapOf("code" to 141, "error" to "Invalid function: \"${path[1]}\""))
        }
    }

    private fun cloudError(message: String) = Response(400, mapOf("code" to 141, "error" to message))
}
