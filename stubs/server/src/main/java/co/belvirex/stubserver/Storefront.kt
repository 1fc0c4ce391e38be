// Part of the stand-in for the app's servers (see StubServer.kt): Shopify's Storefront GraphQL API, executed by
// graphql-java against storefront.graphqls over the shop, collections, products and customers of stub-data.json.
package co.belvirex.stubserver

import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphqlErrorBuilder
import graphql.execution.DataFetcherExceptionHandler
import graphql.execution.DataFetcherExceptionHandlerResult
import graphql.language.EnumValue
import graphql.language.StringValue
import graphql.language.VariableReference
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLList
import graphql.schema.GraphQLNonNull
import graphql.schema.GraphQLObjectType
import graphql.schema.GraphQLScalarType
import graphql.schema.GraphQLTypeUtil
import graphql.schema.TypeResolver
import graphql.schema.idl.FieldWiringEnvironment
import graphql.schema.idl.InterfaceWiringEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.ScalarWiringEnvironment
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.UnionWiringEnvironment
import graphql.schema.idl.WiringFactory
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Base64
import java.util.concurrent.CompletableFuture

/** An error that goes into the answer's `errors` with just its message, as Shopify words it. */
internal class ApiError(message: String) : RuntimeException(message)

internal class Storefront(data: Map<String, Any?>) {
    private val shopData = data["shop"].obj()
    private val currency = shopData["currencyCode"] as String
    private val shopUrl = shopData["primaryDomain"].obj()["url"] as String
    val countries = shopData["countries"].list().map { it.obj() }
    val defaultCountry = shopData["defaultCountry"] as String
    private val languages = shopData["languages"].list().map { it.obj() }
    private val nodes = HashMap<String, Map<String, Any?>>()
    private val products = data["products"].list().map { product(it.obj()) }
    private val collections = data["collections"].list().map { collection(it.obj()) }
    private val shop = shopData + mapOf(
        "__typename" to "Shop",
        "shipsToCountries" to countries.map { it["isoCode"] },
        "metafields" to metafields(shopData),
    )
    internal val orders = Orders(this, data)
    private val graphQL = graphQL()

    init {
        for (product in products) {
            product["collections"] = collections.filter { collection -> collection["products"].list().any { it === product } }
        }
        nodes[shop["id"] as String] = shop
    }

    fun answer(request: Request): Response {
        if (request.headers["x-shopify-storefront-access-token"] != shopData["storefrontAccessToken"]) {
            return Response(401, mapOf("errors" to "[API] Invalid API key or access token (unrecognized login or wrong password)"))
        }
        val shopName = request.query["shopName"]
        if (shopName != null && shopName != shopData["store"]) return Response(404, mapOf("errors" to "Not Found"))
        val body = if (request.headers["content-type"].orEmpty().startsWith("application/graphql")) {
            mapOf("query" to request.body)
        } else {
            runCatching { StubServer.gson.fromJson(request.body, Map::class.java).obj() }.getOrNull().orEmpty()
        }
        val query = body["query"] as? String
            ?: return Response(400, mapOf("errors" to mapOf("query" to "Required parameter missing or invalid")))
        val input = ExecutionInput.newExecutionInput().query(query).variables(body["variables"].obj())
            .operationName(body["operationName"] as? String).build()
        val result = synchronized(this) { graphQL.execute(input) }
        return Response(200, result.toSpecification())
    }

    fun money(amount: BigDecimal): Map<String, Any?> {
        val rounded = amount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
        val text = (if (rounded.scale() < 1) rounded.setScale(1) else rounded).toPlainString()
        return mapOf("__typename" to "MoneyV2", "amount" to text, "currencyCode" to currency)
    }

    fun variant(id: String?): Map<String, Any?>? = nodes[id]?.takeIf { it["__typename"] == "ProductVariant" }

    fun storeUrl(path: String) = "$shopUrl/$path"

    private fun product(raw: Map<String, Any?>): MutableMap<String, Any?> {
        val id = raw["id"] as String
        val number = id.substringAfterLast('/')
        val product = LinkedHashMap(raw)
        val images = raw["images"].list().mapIndexed { i, image -> image.obj() + ("id" to "gid://shopify/ProductImage/$number$i") }
        val variants = raw["variants"].list().map { variant(it.obj(), product, images) }
        val prices = variants.map { it[PRICE] as BigDecimal }
        val compareAtPrices = variants.mapNotNull { it[COMPARE_AT] as BigDecimal? }.ifEmpty { listOf(BigDecimal.ZERO) }
        // Shopify returns a product's stored HTML in descriptionHtml and its last change time in
        // updatedAt. This stub wraps the plain description in one paragraph tag and repeats
        // createdAt, so sorting by UPDATED_AT gives the creation order.
        product += mapOf(
            "__typename" to "Product",
            "descriptionHtml" to "<p>${raw["description"]}</p>",
            "onlineStoreUrl" to storeUrl("products/${raw["handle"]}"),
            "updatedAt" to raw["createdAt"],
            "images" to images,
            "media" to images.map {
                mapOf("__typename" to "MediaImage", "id" to (it["id"] as String).replace("ProductImage", "MediaImage"),
                    "alt" to it["altText"], "mediaContentType" to "IMAGE", "image" to it, "previewImage" to it)
            },
            "options" to raw["options"].list().mapIndexed { i, option -> option.obj() + ("id" to "gid://shopify/ProductOption/$number$i") },
            "variants" to variants,
            "availableForSale" to variants.any { it["availableForSale"] == true },
            "totalInventory" to variants.sumOf { it["quantityAvailable"] as Int },
            "priceRange" to mapOf("minVariantPrice" to money(prices.min()), "maxVariantPrice" to money(prices.max())),
            "compareAtPriceRange" to mapOf("minVariantPrice" to money(compareAtPrices.min()), "maxVariantPrice" to money(compareAtPrices.max())),
            "requiresSellingPlan" to (raw["requiresSellingPlan"] ?: false),
            "metafields" to metafields(raw),
        )
        nodes[id] = product
        return product
    }

    private fun variant(raw: Map<String, Any?>, product: Map<String, Any?>, images: List<Map<String, Any?>>): Map<String, Any?> {
        // Stock is a plain count from the data. availableForSale is true only above zero, and
        // currentlyNotInStock is always false. So the Shopify case of an out-of-stock variant that
        // customers can still order never comes up in this stub.
        val inventory = (raw["inventory"] as Number?)?.toInt() ?: 0
        val options = raw["options"].obj()
        val price = BigDecimal(raw["price"] as String)
        val compareAt = (raw["compareAtPrice"] as String?)?.let(::BigDecimal)
        val variant = mapOf(
            "__typename" to "ProductVariant",
            "id" to raw["id"],
            "sku" to raw["sku"],
            "title" to options.values.joinToString(" / ").ifEmpty { "Default Title" },
            "selectedOptions" to options.map { (name, value) -> mapOf("name" to name, "value" to value) },
            "price" to money(price), PRICE to price,
            "compareAtPrice" to compareAt?.let(::money), COMPARE_AT to compareAt,
            "quantityAvailable" to inventory,
            "availableForSale" to (inventory > 0),
            "currentlyNotInStock" to false,
            "requiresShipping" to (raw["requiresShipping"] ?: true),
            "image" to images.getOrNull((raw["image"] as Number?)?.toInt() ?: 0),
            "product" to product,
            "metafields" to metafields(raw),
        )
        nodes[raw["id"] as String] = variant
        return variant
    }

    private fun collection(raw: Map<String, Any?>): Map<String, Any?> {
        val handles = raw["products"].list()
        // Every collection gets one fixed updatedAt here, whereas Shopify reports when that
        // collection was last changed. descriptionHtml is again only the plain description inside
        // a paragraph tag.
        val collection = raw + mapOf(
            "__typename" to "Collection",
            "descriptionHtml" to "<p>${raw["description"]}</p>",
            "onlineStoreUrl" to storeUrl("collections/${raw["handle"]}"),
            "updatedAt" to "2024-01-01T00:00:00Z",
            "products" to handles.map { handle -> products.first { it["handle"] == handle } },
            "metafields" to metafields(raw),
        )
        nodes[raw["id"] as String] = collection
        return collection
    }

    private fun metafields(owner: Map<String, Any?>) = owner["metafields"].list().mapIndexed { i, it ->
        it.obj() + mapOf("__typename" to "Metafield", "id" to "gid://shopify/Metafield/${(owner["id"] as String).substringAfterLast('/')}$i")
    }

    private fun node(id: String): Map<String, Any?>? {
        if (!id.startsWith("gid://shopify/")) throw ApiError("Invalid global id '$id'")
        return nodes[id] ?: orders.node(id)
    }

    private fun localization(env: DataFetchingEnvironment): Map<String, Any?> {
        val country = countries.firstOrNull { it["isoCode"] == env.inContext("country") } ?: countries.first { it["isoCode"] == defaultCountry }
        val language = languages.firstOrNull { it["isoCode"] == env.inContext("language") } ?: languages.first()
        return mapOf(
            "availableCountries" to countries.map { it + ("availableLanguages" to languages) },
            "availableLanguages" to languages,
            "country" to country + ("availableLanguages" to languages),
            "language" to language,
        )
    }

    /** Shopify search syntax, the part the app writes: words, `field:value` (with a trailing `*`), `AND`. */
    private fun matches(product: Map<String, Any?>, query: String?): Boolean {
        if (query.isNullOrBlank()) return true
        val text = listOf(product["title"], product["vendor"], product["productType"], product["tags"].list().joinToString(" "))
            .joinToString(" ").lowercase()
        // A bare OR is skipped just like AND, so every other term must match, unlike Shopify,
        // where OR joins alternatives. A field this stub does not list, such as created_at,
        // matches every product instead of filtering.
        return Regex("""(\w+):("[^"]*"|\S+)|"[^"]*"|\S+""").findAll(query).all { term ->
            val field = term.groupValues[1]
            val value = (if (field.isEmpty()) term.value else term.groupValues[2]).trim('"').lowercase()
            fun like(candidate: Any?) = candidate.toString().lowercase().let { if (value.endsWith('*')) it.startsWith(value.dropLast(1)) else it == value }
            when (field) {
                "" -> term.value == "AND" || term.value == "OR" || text.contains(value.trimEnd('*'))
                "available_for_sale" -> product["availableForSale"].toString() == value
                "tag" -> product["tags"].list().any(::like)
                "product_type" -> like(product["productType"])
                "vendor" -> like(product["vendor"])
                "title" -> like(product["title"])
                "id" -> like((product["id"] as String).substringAfterLast('/'))
                else -> true
            }
        }
    }

    /**
     * A sort key that is not listed here, such as BEST_SELLING or RELEVANCE, keeps the order of
     * the data, where Shopify would rank the products.
     */
    private fun sorted(list: List<Map<String, Any?>>, key: String?): List<Map<String, Any?>> = when (key) {
        "TITLE" -> list.sortedBy { it["title"] as String }
        "PRICE" -> list.sortedBy { (it["variants"].list().first().obj())[PRICE] as BigDecimal }
        "CREATED", "CREATED_AT", "UPDATED_AT" -> list.sortedBy { it["createdAt"] as String }
        "VENDOR" -> list.sortedBy { it["vendor"] as String }
        "PRODUCT_TYPE" -> list.sortedBy { it["productType"] as String }
        "ID" -> list.sortedBy { (it["id"] as String).substringAfterLast('/').toLong() }
        else -> list
    }

    /** `Collection.products(filters:)`: filters of one kind widen the result, filters of different kinds narrow it. */
    private fun collectionProducts(env: DataFetchingEnvironment): Map<String, Any?> {
        val all = env.getSource<Map<String, Any?>>()!!["products"].list().map { it.obj() }
        val filters = env.getArgument<List<Map<String, Any?>>?>("filters").orEmpty()
            .groupBy { filter -> filter.keys.sorted().joinToString() + filter["variantOption"].obj()["name"] }.values
        val chosen = all.filter { product -> filters.all { group -> group.any { passes(product, it) } } }
        return connection(sorted(chosen, env.getArgument("sortKey")), env, mapOf("filters" to facets(chosen)))
    }

    private fun passes(product: Map<String, Any?>, filter: Map<String, Any?>): Boolean {
        val variants = product["variants"].list().map { it.obj() }
        val option = filter["variantOption"].obj()
        val price = filter["price"].obj()
        return (filter["available"]?.let { it == product["availableForSale"] } ?: true) &&
            (filter["productType"]?.let { it == product["productType"] } ?: true) &&
            (filter["productVendor"]?.let { it == product["vendor"] } ?: true) &&
            (filter["tag"]?.let { it in product["tags"].list() } ?: true) &&
            (option.isEmpty() || variants.any { v -> v["selectedOptions"].list().any { it.obj() == option } }) &&
            (price.isEmpty() || variants.any { v ->
                val amount = (v[PRICE] as BigDecimal).toDouble()
                amount >= ((price["min"] as Number?)?.toDouble() ?: 0.0) && amount <= ((price["max"] as Number?)?.toDouble() ?: Double.MAX_VALUE)
            })
    }

    /** The filters Shopify offers for a collection's products, with how many of them each value keeps. */
    private fun facets(products: List<Map<String, Any?>>): List<Map<String, Any?>> {
        fun value(id: String, label: String, input: Map<String, Any?>) = mapOf(
            "id" to id, "label" to label, "input" to StubServer.gson.toJson(input), "count" to products.count { passes(it, input) }
        )
        fun list(id: String, label: String, values: List<Map<String, Any?>>) = mapOf("id" to id, "label" to label, "type" to "LIST", "values" to values)
        val options = products.flatMap { it["options"].list() }.map { it.obj() }.groupBy { it["name"] as String }
        val maxPrice = products.flatMap { it["variants"].list() }.maxOfOrNull { it.obj()[PRICE] as BigDecimal } ?: BigDecimal.ZERO
        return listOf(
            list("filter.v.availability", "Availability", listOf(
                value("filter.v.availability.1", "In stock", mapOf("available" to true)),
                value("filter.v.availability.0", "Out of stock", mapOf("available" to false)),
            )),
            mapOf("id" to "filter.v.price", "label" to "Price", "type" to "PRICE_RANGE", "values" to listOf(
                mapOf("id" to "filter.v.price", "label" to "Price", "count" to 0,
                    "input" to StubServer.gson.toJson(mapOf("price" to mapOf("min" to 0, "max" to maxPrice.toDouble()))))
            )),
            list("filter.p.product_type", "Product type", products.map { it["productType"] as String }.distinct().map {
                value("filter.p.product_type.$it", it, mapOf("productType" to it))
            }),
            list("filter.p.vendor", "Brand", products.map { it["vendor"] as String }.distinct().map {
                value("filter.p.vendor.$it", it, mapOf("productVendor" to it))
            }),
        ) + options.map { (name, sameName) ->
            list("filter.v.option.${name.lowercase()}", name, sameName.flatMap { it["values"].list() }.distinct().map {
                value("filter.v.option.${name.lowercase()}.$it", it as String, mapOf("variantOption" to mapOf("name" to name, "value" to it)))
            })
        }
    }

    private fun graphQL(): GraphQL {
        val fetchers: Map<String, (DataFetchingEnvironment) -> Any?> = mapOf(
            "QueryRoot.shop" to { _ -> shop },
            "QueryRoot.localization" to ::localization,
            "QueryRoot.node" to { env -> node(env.getArgument("id")!!) },
            "QueryRoot.nodes" to { env -> env.getArgument<List<String>>("ids")!!.map(::node) },
            "QueryRoot.product" to { env ->
                env.getArgument<String?>("id")?.let { node(it)?.takeIf { n -> n["__typename"] == "Product" } }
                    ?: products.firstOrNull { it["handle"] == env.getArgument("handle") }
            },
            "QueryRoot.products" to { env ->
                connection(sorted(products.filter { matches(it, env.getArgument("query")) }, env.getArgument("sortKey")), env)
            },
            "QueryRoot.collection" to { env ->
                env.getArgument<String?>("id")?.let { node(it)?.takeIf { n -> n["__typename"] == "Collection" } }
                    ?: collections.firstOrNull { it["handle"] == env.getArgument("handle") }
            },
            "QueryRoot.collections" to { env ->
                val query = env.getArgument<String?>("query")?.lowercase()
                // Only a case-insensitive substring of the title is matched. Shopify search syntax
                // such as title: or updated_at: is compared as literal text instead of being
                // parsed.
                connection(collections.filter { query == null || (it["title"] as String).lowercase().contains(query) }, env)
            },
            "Collection.products" to ::collectionProducts,
        ) + orders.fetchers()
        val byTypename = TypeResolver { env -> env.schema.getObjectType(env.getObject<Map<String, Any?>>()["__typename"] as String) }
        val scalars = setOf("URL", "DateTime", "Decimal", "HTML", "JSON")
        val wiring = RuntimeWiring.newRuntimeWiring().wiringFactory(object : WiringFactory {
            override fun providesScalar(env: ScalarWiringEnvironment) = env.scalarTypeDefinition.name in scalars
            override fun getScalar(env: ScalarWiringEnvironment): GraphQLScalarType = stringScalar(env.scalarTypeDefinition.name)
            override fun providesTypeResolver(env: InterfaceWiringEnvironment) = true
            override fun getTypeResolver(env: InterfaceWiringEnvironment) = byTypename
            override fun providesTypeResolver(env: UnionWiringEnvironment) = true
            override fun getTypeResolver(env: UnionWiringEnvironment) = byTypename
            override fun providesDataFetcher(env: FieldWiringEnvironment) = "${env.parentType.name}.${env.fieldDefinition.name}" in fetchers
            override fun getDataFetcher(env: FieldWiringEnvironment): DataFetcher<*> =
                fetchers.getValue("${env.parentType.name}.${env.fieldDefinition.name}").let { fetch -> DataFetcher { fetch(it) } }
            override fun getDefaultDataFetcher(env: FieldWiringEnvironment) = DataFetcher { fromSource(it) }
        }).build()
        val schema = SchemaGenerator().makeExecutableSchema(
            SchemaParser().parse(javaClass.getResource("/storefront.graphqls")!!.readText()), wiring
        )
        val plainErrors = DataFetcherExceptionHandler { params ->
            val error = GraphqlErrorBuilder.newError().message(params.exception.message ?: params.exception.toString())
                .path(params.path).location(params.sourceLocation).build()
            CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build())
        }
        return GraphQL.newGraphQL(schema).defaultDataFetcherExceptionHandler(plainErrors).build()
    }

    /** Every field without its own fetcher: the key of the same name, a connection over it, or `metafield(namespace, key)`. */
    private fun fromSource(env: DataFetchingEnvironment): Any? {
        val source = env.getSource<Any?>().obj()
        val name = env.fieldDefinition.name
        val value = when {
            name == "metafield" -> source["metafields"].list().map { it.obj() }.firstOrNull {
                it["key"] == env.getArgument("key") && (env.getArgument<String?>("namespace") ?: it["namespace"]) == it["namespace"]
            }
            GraphQLTypeUtil.unwrapAll(env.fieldType).name.endsWith("Connection") -> connection(source[name].list(), env)
            else -> source[name]
        }
        val listRequired = env.fieldType is GraphQLNonNull && GraphQLTypeUtil.unwrapNonNull(env.fieldType) is GraphQLList
        return value ?: if (listRequired) emptyList<Any>() else null
    }

    private fun stringScalar(name: String) = GraphQLScalarType.newScalar().name(name).coercing(object : Coercing<Any, Any> {
        @Deprecated("graphql-java 22 still calls it")
        override fun serialize(value: Any): Any = value.toString()
        @Deprecated("graphql-java 22 still calls it")
        override fun parseValue(input: Any): Any = input
        @Deprecated("graphql-java 22 still calls it")
        override fun parseLiteral(input: Any): Any = (input as? StringValue)?.value ?: throw ApiError("$name: expected a string")
    }).build()

    companion object {
        const val PRICE = "_price"
        const val COMPARE_AT = "_compareAt"
    }
}

/** Relay-style paging as Shopify does it: `first`/`last` (one of them required), `after`/`before` cursors, `reverse`. */
internal fun connection(items: List<Any?>, env: DataFetchingEnvironment, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
    val first = env.getArgument<Int?>("first")
    val last = env.getArgument<Int?>("last")
    if (first == null && last == null) throw ApiError("you must provide one of first or last")
    val all = if (env.getArgument<Boolean?>("reverse") == true) items.reversed() else items
    fun index(cursor: String) = String(Base64.getDecoder().decode(cursor)).removePrefix("cursor:").toIntOrNull()
        ?: throw ApiError("Invalid cursor '$cursor'")
    var from = env.getArgument<String?>("after")?.let { index(it) + 1 }?.coerceIn(0, all.size) ?: 0
    var to = env.getArgument<String?>("before")?.let { index(it) }?.coerceIn(from, all.size) ?: all.size
    if (first != null) to = minOf(to, from + first)
    if (last != null) from = maxOf(from, to - last)
    val edges = (from until to).map { mapOf("cursor" to Base64.getEncoder().encodeToString("cursor:$it".toByteArray()), "node" to all[it]) }
    return extra + mapOf(
        "edges" to edges,
        "nodes" to edges.map { it["node"] },
        "pageInfo" to mapOf(
            "hasNextPage" to (to < all.size), "hasPreviousPage" to (from > 0),
            "startCursor" to edges.firstOrNull()?.get("cursor"), "endCursor" to edges.lastOrNull()?.get("cursor"),
        ),
    )
}

/** An argument of the operation's `@inContext` directive (country, language), if it has one. */
internal fun DataFetchingEnvironment.inContext(argument: String): String? =
    when (val value = operationDefinition.getDirectives("inContext").firstOrNull()?.getArgument(argument)?.value) {
        is EnumValue -> value.name
        is StringValue -> value.value
        is VariableReference -> variables[value.name] as String?
        else -> null
    }
