/*
 * Returns true, meaning poll again, for failures, for a missing or non-checkout node, and while
 * the checkout's ready flag is false or null.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

object ShopifyCheckoutDataSourceFetchCheckoutQueryRootClosure : (GraphCallResult<Storefront.QueryRoot>) -> Boolean {

    override fun invoke(it: GraphCallResult<Storefront.QueryRoot>): Boolean {
        return when (it) {
            is GraphCallResult.Success -> (it.response.data?.node as? Storefront.Checkout)?.let { checkout ->
                checkout.ready != true // if this checkout is ready, we are done polling
            } ?: true
            else -> true
        }
    }
}
