// Stand-in for the servers the app talks to: the maker's backend (Parse Server cloud functions, app config, themes,
// pages, versions, minimum versions, product badges, the CDN's network.json) and Shopify's Storefront GraphQL API.
// Loopback only, on ports chosen at start, answering from stub-data.json. See README.md ("Stand-ins").
package co.belvirex.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer private constructor(dataJson: String, edit: (MutableMap<String, Any?>) -> Unit) : Closeable {

    private val data: Map<String, Any?> = gson.fromJson<MutableMap<String, Any?>>(dataJson, object : TypeToken<MutableMap<String, Any?>>() {}.type).also(edit)
    private val hosts = data["hosts"].list().map { (it as String).lowercase() }.toSet()
    private val tls = Tls.of(hosts)
    private val storefront = Storefront(data)
    private val backend = Backend(data, storefront)
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
    private val http = HttpServer.create(InetSocketAddress(LOOPBACK, 0), 0)
    private val https = HttpsServer.create(InetSocketAddress(LOOPBACK, 0), 0)
    private lateinit var relay: ConnectRelay

    /** Port of the plain HTTP listener on 127.0.0.1 (every path below is served here too). */
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    /** PKCS12 trust store (password [Tls.PASSWORD]) holding the certificate made at start, for a JVM started apart. */
    val trustStore get() = tls.trustStoreFile
    /** Port of the HTTP proxy (CONNECT) that carries https to the host names of the data file to this server. */
    val proxyPort: Int get() = relay.port

    /** The push registration token that installation [installationId] of app [appId] last uploaded (app_uploadRegistrationToken). */
    fun registrationToken(appId: String, installationId: String): String? = backend.registrationTokens[appId to installationId]
    /** The variant ids GiftReggie's wishlist [wishlistId] holds (setWishlistItems). */
    fun giftReggieItems(wishlistId: Long): List<Long>? = backend.wishlists.giftReggieItems(wishlistId)

    private fun listen() {
        https.httpsConfigurator = HttpsConfigurator(tls.serverContext)
        for (server in listOf(http, https)) {
            server.createContext("/") { exchange -> handle(exchange) }
            server.executor = executor
            server.start()
        }
        relay = ConnectRelay(https.address.port, executor)
        tls.wireJvm(http.address, InetSocketAddress(LOOPBACK, relay.port))
    }

    private fun handle(exchange: HttpExchange) {
        val response = try {
            val uri = exchange.requestURI
            val request = Request(
                method = exchange.requestMethod,
                path = uri.path,
                query = uri.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                }.orEmpty(),
                headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() },
                body = exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            )
            backend.answer(request)
        } catch (e: Exception) {
            Response(500, mapOf("error" to (e.message ?: e.toString())))
        }
        val bytes = gson.toJson(response.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(response.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Stops the listeners and the relay and gives the JVM back its proxy selector and TLS trust. */
    override fun close() {
        tls.unwireJvm()
        relay.close()
        http.stop(0)
        https.stop(0)
        executor.shutdownNow()
    }

    companion object {
        /** 127.0.0.1 as a literal, so that neither listening nor proxying needs a name lookup. */
        internal val LOOPBACK: InetAddress = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))
        internal val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

        /**
         * Starts the stand-in on ports chosen now, with fresh state from stub-data.json, and points this JVM at it:
         * the host names listed in the data file go to it (https through its proxy, with a certificate made now that
         * this JVM then trusts). Run the JVM with -Djdk.net.hosts.file=stubs/server/hosts so that no other name resolves.
         * [edit] may change the data (as parsed from the file: maps and lists) before the server answers from it.
         */
        @JvmStatic
        @JvmOverloads
        fun start(edit: (MutableMap<String, Any?>) -> Unit = {}): StubServer {
            val json = StubServer::class.java.getResource("/stub-data.json")!!.readText()
            return StubServer(json, edit).apply { listen() }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start()
            Runtime.getRuntime().addShutdownHook(Thread { server.close() })
            println("stub server on ${server.baseUrl} (https proxy 127.0.0.1:${server.proxyPort}, trust store ${server.trustStore}, password ${Tls.PASSWORD})")
            Thread.currentThread().join()
        }
    }
}

internal class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String)

internal class Response(val status: Int, val body: Any?)

@Suppress("UNCHECKED_CAST")
internal fun Any?.obj(): Map<String, Any?> = this as? Map<String, Any?> ?: emptyMap()

@Suppress("UNCHECKED_CAST")
internal fun Any?.list(): List<Any?> = this as? List<Any?> ?: emptyList()
