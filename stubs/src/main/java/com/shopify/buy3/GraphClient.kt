// Stand-in for the GraphQL client of the Shopify Mobile Buy SDK (com.shopify.buy3: GraphClient, GraphCall,
// GraphCallResult, GraphResponse, GraphError, RetryHandler), which no registry here serves; written from the app's calls.
// A call POSTs {"query": <document>} to https://<shopDomain>/api/2024-04/graphql with the header
// X-Shopify-Storefront-Access-Token (OkHttp). A shopDomain whose host is localhost or 127.0.0.1 (a local stand-in
// server, as the app's tests use) is reached over plain http instead.
package com.shopify.buy3

import android.content.Context
import android.os.Handler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Error
import com.shopify.graphql.support.TopLevelResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class GraphClient private constructor(private val endpoint: String, private val accessToken: String) {

    private val http = OkHttpClient()

    fun queryGraph(query: Storefront.QueryRootQuery): GraphCall<Storefront.QueryRoot> =
        GraphCall(this, query.toString()) { Storefront.QueryRoot().read(it) }

    fun mutateGraph(query: Storefront.MutationQuery): GraphCall<Storefront.Mutation> =
        GraphCall(this, query.toString()) { Storefront.Mutation().read(it) }

    internal fun newCall(document: String): Call = http.newCall(
        Request.Builder()
            .url(endpoint)
            .header("X-Shopify-Storefront-Access-Token", accessToken)
            .header("Accept", "application/json")
            .post(JsonObject().apply { addProperty("query", document) }.toString().toRequestBody(JSON))
            .build()
    )

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        fun build(context: Context, shopDomain: String, accessToken: String): GraphClient {
            val host = shopDomain.substringBefore(':')
            val scheme = if (host == "localhost" || host == "127.0.0.1") "http" else "https"
            return GraphClient("$scheme://$shopDomain/api/2024-04/graphql", accessToken)
        }
    }
}

class GraphResponse<T : AbstractResponse<T>>(val data: T?, val errors: List<Error>)

sealed class GraphCallResult<out T : AbstractResponse<out T>> {
    class Success<T : AbstractResponse<T>>(val response: GraphResponse<T>) : GraphCallResult<T>()
    class Failure(val error: GraphError) : GraphCallResult<Nothing>()
}

sealed class GraphError(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    class Unknown(message: String? = null, cause: Throwable? = null) : GraphError(message, cause)
    class CallCanceledError : GraphError("Call has been canceled")
    class HttpError(message: String) : GraphError(message)
    class NetworkError(message: String, cause: Throwable) : GraphError(message, cause)
    class ParseError(message: String, cause: Throwable? = null) : GraphError(message, cause)
}

/** Retries a call, after delay * multiplier^(attempt - 1), while [retryWhen] holds and fewer than maxAttempts were made. */
class RetryHandler<T : AbstractResponse<T>> private constructor(
    private val delayMillis: Long,
    private val multiplier: Float,
    private val maxAttempts: Int,
    private val condition: (GraphCallResult<T>) -> Boolean
) {
    internal fun retryDelay(attempt: Int, result: GraphCallResult<T>): Long? =
        if (attempt < maxAttempts && condition(result)) (delayMillis * multiplier.pow(attempt - 1)).toLong() else null

    class Builder<T : AbstractResponse<T>> internal constructor() {
        internal var multiplier = 1f
        internal var attempts = 1
        internal var condition: (GraphCallResult<T>) -> Boolean = { false }

        fun exponentialBackoff(multiplier: Float) { this.multiplier = multiplier }

        fun maxAttempts(count: Int) { attempts = count }

        fun retryWhen(condition: (GraphCallResult<T>) -> Boolean) { this.condition = condition }
    }

    companion object {
        fun <T : AbstractResponse<T>> build(delay: Long, timeUnit: TimeUnit, configure: Builder<T>.() -> Unit): RetryHandler<T> =
            Builder<T>().apply(configure).let { RetryHandler(timeUnit.toMillis(delay), it.multiplier, it.attempts, it.condition) }
    }
}

class GraphCall<T : AbstractResponse<T>> internal constructor(
    private val client: GraphClient,
    private val document: String,
    private val parse: (JsonObject) -> T
) {
    @Volatile
    private var call: Call? = null

    @Volatile
    var isCanceled = false
        private set

    fun cancel() {
        isCanceled = true
        call?.cancel()
    }

    fun enqueue(
        callbackExecutor: Handler? = null,
        retryHandler: RetryHandler<T>? = null,
        callback: (GraphCallResult<T>) -> Unit
    ): GraphCall<T> {
        send(1, retryHandler) { result -> callbackExecutor?.post { callback(result) } ?: callback(result) }
        return this
    }

    private fun send(attempt: Int, retryHandler: RetryHandler<T>?, deliver: (GraphCallResult<T>) -> Unit) {
        if (isCanceled) return deliver(GraphCallResult.Failure(GraphError.CallCanceledError()))
        val current = client.newCall(document).also { call = it }
        current.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) =
                finish(GraphCallResult.Failure(GraphError.NetworkError("Failed to execute GraphQL http request", e)))

            override fun onResponse(call: Call, response: Response) = finish(response.use(::read))

            fun finish(result: GraphCallResult<T>) {
                val delay = if (isCanceled) null else retryHandler?.retryDelay(attempt, result)
                when {
                    isCanceled -> deliver(GraphCallResult.Failure(GraphError.CallCanceledError()))
                    delay == null -> deliver(result)
                    else -> RETRIES.schedule({ send(attempt + 1, retryHandler, deliver) }, delay, TimeUnit.MILLISECONDS)
                }
            }
        })
    }

    private fun read(response: Response): GraphCallResult<T> {
        if (!response.isSuccessful) {
            return GraphCallResult.Failure(GraphError.HttpError("HTTP(${response.code}) ${response.message}"))
        }
        return try {
            val top = TopLevelResponse(JsonParser.parseString(response.body!!.string()).asJsonObject)
            GraphCallResult.Success(GraphResponse(top.data?.let(parse), top.errors))
        } catch (e: Exception) {
            GraphCallResult.Failure(GraphError.ParseError("Failed to parse GraphQL http response", e))
        }
    }

    private companion object {
        val RETRIES = Executors.newSingleThreadScheduledExecutor { Thread(it, "GraphCall-retry").apply { isDaemon = true } }
    }
}
