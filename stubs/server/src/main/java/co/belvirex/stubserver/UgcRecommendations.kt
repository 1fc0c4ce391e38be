// Part of the stand-in for the app's servers (see StubServer.kt): FourSixty's timeline API and Yotpo's UGC albums (the
// shoppable photos of a product), and Nosto's GraphQL API (sessions, related products, best sellers, page slots),
// answered from stub-data-ugc.json over the products of stub-data.json. Nosto sessions are numbered for each start.
package co.belvirex.stubserver

import graphql.ExecutionInput
import graphql.GraphQL
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.idl.FieldWiringEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.WiringFactory
import java.util.Base64

/**
 * Serves three hosts from bundled JSON. FourSixty timelines and Yotpo albums pick posts by a
 * product id among their tags, or by album name. They page the posts with 1-based page numbers and
 * a size that defaults to 10, so page 2 with size 10 drops 10 and takes 10. They join each tag to
 * the product's title, its first variant price and its first image; an unknown product id gives
 * 404. Nosto GraphQL requests need Basic auth whose part after the colon equals the stored API
 * key, or they get 401. They run against a schema parsed at start, with fetchers looked up by type
 * and field name, and execute while holding a lock on the instance, which also covers the session
 * counter that newSession increments.
 */
internal class UgcRecommendations(data: Map<String, Any?>) {
    private val ugc: Map<String, Any?> = StubServer.gson.fromJson(
        javaClass.getResource("/stub-data-ugc.json")!!.readText(), Map::class.java
    ).obj()
    private val products = data["products"].list().map { it.obj() }.associateBy { (it["id"] as String).substringAfterLast('/') }
    private val posts = ugc["posts"].list().map { it.obj() }
    private val nosto = ugc["nosto"].obj()
    private var sessions = 0
    private val graphQL = graphQL()

    /** Whether [request] is for one of these services (by its Host header). */
    fun serves(request: Request) = request.headers["host"]?.substringBefore(':') in HOSTS

    fun answer(request: Request): Response {
        val path = request.path.trim('/').split('/')
        val host = request.headers["host"]!!.substringBefore(':')
        return when {
            // FourSixtyDataSource: GET api/v2/{feed}/timeline/?for_product=&page=&page_size=
            host == "foursixty.com" && path.size == 4 && path[3] == "timeline" && path[2] == ugc["fourSixtyFeed"] -> {
                val productId = request.query["for_product"]
                if (productId != null && productId !in products) return Response(404, mapOf("detail" to "Not found."))
                val tagged = posts.filter { productId == null || productId in tags(it).map { tag -> tag.first } }
                val page = page(tagged, request.query["page"], request.query["page_size"])
                Response(200, mapOf("count" to tagged.size, "results" to page.map { post ->
                    mapOf("main_image_url" to post["image"], "links" to tags(post).map { (id, x, y) ->
                        mapOf("x" to x, "y" to y, "product" to product(id).let {
                            mapOf("id" to id, "remote_id" to id, "name" to it["name"], "price" to it["price"], "image_url" to it["image"])
                        })
                    })
                }))
            }
            // YotpoUGCService: GET v1/widget/{key}/albums/product/{productId} or .../albums/by_name?album_name=
            host == "api.yotpo.com" && path.size >= 5 && path[2] == ugc["yotpoKey"] && path[3] == "albums" -> {
                val tagged = when {
                    path.size == 6 && path[4] == "product" ->
                        if (path[5] !in products) return Response(404, mapOf("status" to mapOf("code" to 404, "message" to "Product not found")))
                        else posts.filter { path[5] in tags(it).map { tag -> tag.first } }
                    path.size == 5 && path[4] == "by_name" -> posts.filter { request.query["album_name"] in it["albums"].list() }
                    else -> return Response(404, mapOf("status" to mapOf("code" to 404, "message" to "Not Found")))
                }
                val perPage = request.query["per_page"]?.toIntOrNull() ?: 10
                val page = page(tagged, request.query["page"], perPage.toString())
                Response(200, mapOf(
                    "status" to mapOf("code" to 200, "message" to "OK"),
                    "response" to mapOf(
                        "pagination" to mapOf("page" to (request.query["page"]?.toIntOrNull() ?: 1), "per_page" to perPage, "total" to tagged.size),
                        "images" to page.map { post ->
                            mapOf("source" to post["source"], "image_id" to post["id"], "original_image_url" to (post["image"] as String).removePrefix("https:"),
                                "tagged_products" to tags(post).map { (id) ->
                                    product(id).let { mapOf("id" to id, "name" to it["name"], "domain_key" to id, "image_url" to it["image"]) }
                                })
                        },
                    ),
                ))
            }
            // NostoProductRecommendationsService: POST v1/graphql (application/graphql), Basic auth with the API key
            host == "api.nosto.com" && request.path == "/v1/graphql" && request.method == "POST" -> {
                val key = request.headers["authorization"]?.removePrefix("Basic ")
                    ?.let { runCatching { String(Base64.getDecoder().decode(it)).substringAfter(':') }.getOrNull() }
                if (key != nosto["apiKey"]) return Response(401, mapOf("errors" to listOf(mapOf("message" to "Unauthorized"))))
                Response(200, synchronized(this) { graphQL.execute(ExecutionInput.newExecutionInput().query(request.body).build()) }.toSpecification())
            }
            else -> Response(404, mapOf("error" to "Not Found"))
        }
    }

    private fun tags(post: Map<String, Any?>) = post["tags"].list().map { it.list() }.map { Triple(it[0] as String, it[1], it[2]) }

    private fun page(items: List<Map<String, Any?>>, page: String?, size: String?): List<Map<String, Any?>> {
        val pageSize = size?.toIntOrNull() ?: 10
        return items.drop(((page?.toIntOrNull() ?: 1) - 1) * pageSize).take(pageSize)
    }

    private fun product(id: String): Map<String, Any?> {
        val product = products[id].obj()
        val variant = product["variants"].list().firstOrNull().obj()
        return mapOf("name" to product["title"], "price" to variant["price"], "image" to product["images"].list().firstOrNull().obj()["url"])
    }

    private fun graphQL(): GraphQL {
        fun result(ids: Any?) = mapOf("primary" to ids.list().map { mapOf("productId" to it) })
        fun slots(env: DataFetchingEnvironment, byProduct: Boolean): List<Map<String, Any?>> {
            val slots = nosto[if (byProduct) "productPageSlots" else "frontPageSlots"].obj()
            return env.getArgument<Map<String, Any?>>("params")?.get("slotIds").list().map { slot ->
                val ids = slots[slot].let { if (byProduct) it.obj()[env.getArgument<String>("product")] else it }
                mapOf("slotId" to slot, "result" to result(ids))
            }
        }
        val fetchers: Map<String, (DataFetchingEnvironment) -> Any?> = mapOf(
            "Mutation.newSession" to { _ -> "nosto-session-${++sessions}" },
            // by customer id: Nosto keeps a session for any id the app holds
            "Query.session" to { env -> mapOf("id" to env.getArgument<String>("id")) },
            "Session.recos" to { _ -> emptyMap<String, Any?>() },
            "Session.pages" to { _ -> emptyMap<String, Any?>() },
            "Recos.related" to { env ->
                result(env.getArgument<List<String>>("productIds")!!.flatMap { nosto["related"].obj()[it].obj()[env.getArgument<String>("relationshipType")].list() })
            },
            "Recos.toplist" to { _ -> result(nosto["toplist"]) },
            "Pages.forProductPage" to { env -> slots(env, true) },
            "Pages.forFrontPage" to { env -> slots(env, false) },
        )
        val wiring = RuntimeWiring.newRuntimeWiring().wiringFactory(object : WiringFactory {
            override fun providesDataFetcher(env: FieldWiringEnvironment) = "${env.parentType.name}.${env.fieldDefinition.name}" in fetchers
            override fun getDataFetcher(env: FieldWiringEnvironment): DataFetcher<*> =
                fetchers.getValue("${env.parentType.name}.${env.fieldDefinition.name}").let { fetch -> DataFetcher { fetch(it) } }
        }).build()
        return GraphQL.newGraphQL(SchemaGenerator().makeExecutableSchema(SchemaParser().parse(NOSTO_SCHEMA), wiring)).build()
    }

    private companion object {
        val HOSTS = setOf("foursixty.com", "api.yotpo.com", "api.nosto.com")
        val NOSTO_SCHEMA = """
            type Query { session(by: By!, id: String!): Session }
            type Mutation { newSession(referer: String): String! }
            enum By { BY_CID }
            enum RelationshipType { BOUGHT_TOGETHER VIEWED_TOGETHER VIEWED_TOGETHER_SMART DEFAULT_SUM BEST_SELLERS VIEWED_CATEGORY }
            enum Sort { BUYS VIEWS }
            input PageParams { slotIds: [String!] url: String }
            type Session { id: String! recos(preview: Boolean): Recos! pages: Pages! }
            type Recos { related(relationshipType: RelationshipType!, productIds: [String!]!): Result! toplist(hours: Int!, sort: Sort!): Result! }
            type Pages { forProductPage(params: PageParams, product: String!): [Slot!]! forFrontPage(params: PageParams): [Slot!]! }
            type Slot { slotId: String! result: Result! }
            type Result { primary: [Product!]! }
            type Product { productId: String! }
        """.trimIndent()
    }
}
