/*
 * Returns true to retry for a failed call, and for a success until the checkout's shipping rates
 * report ready; a missing checkout or missing rates count as not ready.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

object ShopifyCheckoutDataSourceFetchShippingRatesRetryWhenClosure : (GraphCallResult<Storefront.QueryRoot>) -> Boolean {

    override fun invoke(response: GraphCallResult<Storefront.QueryRoot>): Boolean {
        val checkout = (response as? GraphCallResult.Success)?.response?.data?.node as? Storefront.Checkout

        return when (response) {
            is GraphCallResult.Failure -> true
            else -> !(checkout?.availableShippingRates?.ready ?: false)
        }
    }
}
