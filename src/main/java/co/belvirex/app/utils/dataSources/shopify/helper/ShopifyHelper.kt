/*
 * Runs Shopify Storefront GraphQL queries and mutations as suspend calls through one shared
 * GraphClient, which setupClient must create before any request is made. Each perform call
 * enqueues the request, adding an exponential-backoff retry handler only when a retryWhen
 * predicate is given. The result is turned into either returned data or a thrown exception, after
 * logging and optional Sentry reporting. Separate builder methods wrap a query or mutation
 * definition in an in-context directive that carries a country and the device language.
 */
package co.belvirex.app.utils.dataSources.shopify.helper

import android.content.Context
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableDummyRequestAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableGraphCallAdapter
import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import com.shopify.buy3.GraphCall
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.GraphClient
import com.shopify.buy3.GraphError
import com.shopify.buy3.RetryHandler
import com.shopify.buy3.Storefront.CountryCode
import com.shopify.buy3.Storefront.InContextDirective
import com.shopify.buy3.Storefront.LanguageCode
import com.shopify.buy3.Storefront.Mutation
import com.shopify.buy3.Storefront.MutationQuery
import com.shopify.buy3.Storefront.MutationQueryDefinition
import com.shopify.buy3.Storefront.QueryRoot
import com.shopify.buy3.Storefront.QueryRootQuery
import com.shopify.buy3.Storefront.QueryRootQueryDefinition
import com.shopify.buy3.Storefront.mutation
import com.shopify.buy3.Storefront.query
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Directive
import io.sentry.Sentry
import java.util.Locale
import java.util.concurrent.TimeUnit

object ShopifyHelper : ShopifyHelperInterface {

    /**
     * Delays passed through performQuery or performMutation are in milliseconds, because
     * buildRetryHandler is always called with its TimeUnit.MILLISECONDS default.
     */
    const val DEFAULT_ATTEMPTS = 10
    const val DEFAULT_DELAY = 500L
    const val SHORT_DELAY = 2000L
    const val LONG_DELAY = 5000L

    /**
     * A perform call made before setupClient throws UninitializedPropertyAccessException inside
     * its try block, so the caller receives it through failure rather than as a crash.
     */
    private lateinit var client: GraphClient

    override fun setupClient(
        context: Context,
        domain: String,
        key: String
    ) {
        // Calling this again replaces the client for every later request.
        client = GraphClient.build(context, domain, key)
    }

    /**
     * The block gives success and failure to the enqueued call and returns an adapter around it.
     * If creating or enqueuing the call throws synchronously, failure gets the exception and a
     * dummy adapter is returned, so the suspend helper always receives a cancellable object.
     */
    override suspend fun performQuery(
        query: QueryRootQuery,
        retryWhen: ((GraphCallResult<QueryRoot>) -> Boolean)?,
        maxAttempts: Int,
        delay: Long
    ): QueryRoot =
        SuspendAsyncHelper.runCancellableRequestAsSuspendAsync { success, failure ->
            try {
                val call = client.queryGraph(query)
                buildCancellableGraphCall(call, maxAttempts, delay, retryWhen, success, failure)
            } catch (e: Exception) {
                failure(e)
                CancellableDummyRequestAdapter()
            }
        }

    /**
     * This only builds the query and nothing is sent; the result still has to go through
     * performQuery. A null countryContext falls back to the currently selected country.
     */
    override fun performQueryWithCountryContext(
        countryContext: String?,
        queryDefinition: QueryRootQueryDefinition
    ): QueryRootQuery = query(listOf(inContextDirective(countryContext)), queryDefinition)

    /**
     * The shipping country is read from CheckoutRepository when this is called, not when the query
     * runs.
     */
    override fun performQueryWithCheckoutCountry(queryDefinition: QueryRootQueryDefinition): QueryRootQuery =
        performQueryWithCountryContext(CheckoutRepository.checkoutShippingCountryCode, queryDefinition)

    /**
     * This matches performQuery step for step, except that the call is created with mutateGraph.
     */
    override suspend fun performMutation(
        query: MutationQuery,
        retryWhen: ((GraphCallResult<Mutation>) -> Boolean)?,
        maxAttempts: Int,
        delay: Long
    ): Mutation =
        SuspendAsyncHelper.runCancellableRequestAsSuspendAsync { success, failure ->
            try {
                val call = client.mutateGraph(query)
                buildCancellableGraphCall(call, maxAttempts, delay, retryWhen, success, failure)
            } catch (e: Exception) {
                failure(e)
                CancellableDummyRequestAdapter()
            }
        }

    override fun performMutationWithCountryContext(
        countryContext: String?,
        queryDefinition: MutationQueryDefinition
    ): MutationQuery = mutation(listOf(inContextDirective(countryContext)), queryDefinition)

    override fun performMutationWithCheckoutCountry(queryDefinition: MutationQueryDefinition): MutationQuery =
        performMutationWithCountryContext(CheckoutRepository.checkoutShippingCountryCode, queryDefinition)

    /**
     * The call is enqueued immediately, and the GraphCall returned by enqueue is the one wrapped
     * in the adapter.
     */
    private fun <T : AbstractResponse<T>> buildCancellableGraphCall(
        graphCall: GraphCall<T>,
        maxAttempts: Int,
        delay: Long,
        retryWhen: ((GraphCallResult<T>) -> Boolean)?,
        success: (T) -> Unit,
        failure: (Exception) -> Unit
    ): CancellableGraphCallAdapter<T> =
        CancellableGraphCallAdapter(
            performGraphCall(
                graphCall,
                buildRetryHandler(
                    maxAttempts = maxAttempts,
                    delay = delay,
                    retryWhen = retryWhen
                ),
                success,
                failure
            )
        )

    /**
     * This returns null when retryWhen is null, so maxAttempts, delay and multiplier are then
     * ignored and the call is made once. With a predicate, the wait grows by the multiplier on
     * each attempt, for example roughly 500, 600 and 720 ms with the defaults.
     */
    private fun <T : AbstractResponse<T>> buildRetryHandler(
        maxAttempts: Int = DEFAULT_ATTEMPTS,
        delay: Long = DEFAULT_DELAY,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        multiplier: Float = DEFAULT_MULTIPLIER,
        retryWhen: ((GraphCallResult<T>) -> Boolean)?
    ): RetryHandler<T>? =
        retryWhen?.let {
            RetryHandler.build(delay, timeUnit) {
                exponentialBackoff(multiplier)
                maxAttempts(maxAttempts)
                // Here it is the non-null retryWhen captured by let; for each result it decides
                // whether another attempt is made.
                retryWhen(it)
            }
        }

    private fun <T : AbstractResponse<T>> performGraphCall(
        graphCall: GraphCall<T>?,
        retryHandler: RetryHandler<T>?,
        success: (T) -> Unit,
        failure: (Exception) -> Unit
    ): GraphCall<T> {
        // Both branches deliver the result through parseGraphCallResult. A null graphCall throws,
        // and the perform methods catch that and report it through failure.
        return if (retryHandler != null) {
            graphCall?.enqueue(callbackExecutor = null, retryHandler) { result ->
                parseGraphCallResult(result, success, failure)
            } ?: throw Exception("Error: GraphCall must not be null")
        } else {
            graphCall?.enqueue { graphCallResult ->
                parseGraphCallResult(graphCallResult, success, failure)
            } ?: throw Exception("Error: GraphCall must not be null")
        }
    }

    /**
     * If success itself throws, failure is also invoked with that exception, so a caller's
     * callbacks can both run for a single result.
     */
    private fun <T : AbstractResponse<T>> parseGraphCallResult(
        graphCallResult: GraphCallResult<T>,
        success: (T) -> Unit,
        failure: (Exception) -> Unit
    ) {
        try {
            success(getGraphCallResult(graphCallResult))
        } catch (e: Exception) {
            failure(e)
        }
    }

    /**
     * A Success with null data counts as an error. A Failure is logged by its error type and the
     * original GraphError is rethrown. Any exception from either branch is sent to Sentry when the
     * feature flag allows it, and is then rethrown unchanged.
     */
    private fun <T : AbstractResponse<T>> getGraphCallResult(graphCallResult: GraphCallResult<T>): T {
        try {
            return when (graphCallResult) {
                is GraphCallResult.Success -> graphCallResult.response.data
                    ?: throw Exception("Error: GraphCallResult response data is null")

                is GraphCallResult.Failure -> {
                    // log error
                    try {
                        // Logging is wrapped in its own try so that a logging problem cannot
                        // replace the GraphError that is thrown below.
                        when (val error = graphCallResult.error) {
                            is GraphError.CallCanceledError -> {
                                LogHelper.logError(TAG, "Call has been canceled", error)
                            }

                            is GraphError.HttpError -> {
                                LogHelper.logError(
                                    TAG,
                                    "Http request failed: ${error.message}",
                                    error
                                )
                            }

                            is GraphError.NetworkError -> {
                                LogHelper.logError(TAG, "Network is not available", error)
                            }

                            is GraphError.ParseError -> {
                                LogHelper.logError(
                                    TAG,
                                    "Failed to parse GraphQL response",
                                    error
                                )
                            }

                            else -> {
                                LogHelper.logError(
                                    TAG,
                                    "Failed to execute GraphQL request",
                                    error
                                )
                            }
                        }
                    } catch (e: Exception) {
                        LogHelper.logError(TAG, "Failed to log graphql error", e)
                    }

                    // The original error is rethrown, so failure receives the library's GraphError
                    // subtype rather than a wrapper.
                    throw graphCallResult.error
                }
            }
        } catch (e: Exception) {
            // A Sentry problem is only logged; the original exception is still rethrown below.
            try {
                if (FeatureFlagRepository.isSentryEnabled()) {
                    Sentry.withScope { scope ->
                        scope.setTransaction("mbsdk graphql request")
                        Sentry.captureException(e)
                    }
                }
            } catch (e: Exception) {
                LogHelper.logError(
                    TAG,
                    "Failed to log graphql error to sentry",
                    e
                )
            }
            throw e
        }
    }

    private fun inContextDirective(
        countryISOCode: String? = null
    ): Directive {
        return InContextDirective().apply {
            // valueOf needs an exact enum constant name, so an unknown or lowercase code such as
            // "us" throws IllegalArgumentException. Nothing here catches that, so it reaches the
            // caller of the query builder.
            country = CountryCode.valueOf(countryISOCode ?: MultiCurrencyRepository.getCurrentSelectedCountry())
            language = try {
                // The device language is uppercased, so "en" becomes EN. A language with no
                // matching LanguageCode leaves language null instead of failing.
                LanguageCode.valueOf(Locale.getDefault().language.uppercase())
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * This keeps the first 250 ids; shorter lists come back with the same elements.
     */
    fun <T> trimInputArrayToShopLimit(ids: List<T>): List<T> {
        return ids.take(250)
    }

    /**
     * Values above 250 are capped, so 300 becomes 250 while 40 stays 40; zero and negative values
     * pass through unchanged.
     */
    fun requestLimit(limit: Int): Int {
        return if (limit > 250) 250 else limit
    }

    const val MAX_ATTEMPTS_LOW = 10
    const val MAX_ATTEMPTS_HIGH = 30
    /**
     * This is used only as the default backoff factor in buildRetryHandler.
     */
    private const val DEFAULT_MULTIPLIER = 1.2f
}
