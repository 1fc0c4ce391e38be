/*
 * Declares the Shopify helper's contract: client setup, suspend query and mutation execution, and
 * builders that add country and language context. The defaults declared here apply to every call
 * made through the interface.
 */
package co.belvirex.app.utils.dataSources.shopify.helper

import android.content.Context
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront.Mutation
import com.shopify.buy3.Storefront.MutationQuery
import com.shopify.buy3.Storefront.MutationQueryDefinition
import com.shopify.buy3.Storefront.QueryRoot
import com.shopify.buy3.Storefront.QueryRootQuery
import com.shopify.buy3.Storefront.QueryRootQueryDefinition

interface ShopifyHelperInterface {

    fun setupClient(
        context: Context,
        domain: String,
        key: String
    )

    /**
     * Because retryWhen defaults to null, no retry handler is built, and maxAttempts and delay
     * have no effect unless a predicate is supplied.
     */
    suspend fun performQuery(
        query: QueryRootQuery,
        retryWhen: ((GraphCallResult<QueryRoot>) -> Boolean)? = null,
        maxAttempts: Int = ShopifyHelper.DEFAULT_ATTEMPTS,
        delay: Long = ShopifyHelper.DEFAULT_DELAY
    ): QueryRoot

    /**
     * A null countryContext makes the implementation use the currently selected country.
     */
    fun performQueryWithCountryContext(
        countryContext: String? = null,
        queryDefinition: QueryRootQueryDefinition
    ): QueryRootQuery

    /**
     * Uses the checkout's shipping country as the context.
     */
    fun performQueryWithCheckoutCountry(queryDefinition: QueryRootQueryDefinition): QueryRootQuery

    suspend fun performMutation(
        query: MutationQuery,
        retryWhen: ((GraphCallResult<Mutation>) -> Boolean)? = null,
        maxAttempts: Int = ShopifyHelper.DEFAULT_ATTEMPTS,
        delay: Long = ShopifyHelper.DEFAULT_DELAY
    ): Mutation

    fun performMutationWithCountryContext(
        countryContext: String? = null,
        queryDefinition: MutationQueryDefinition
    ): MutationQuery

    fun performMutationWithCheckoutCountry(queryDefinition: MutationQueryDefinition): MutationQuery
}
