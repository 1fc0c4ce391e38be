/*
 * Decides whether a checkout line-item update should be retried. It returns false only for a
 * successful response whose data has checkoutLineItemsReplace. Every other case returns true and
 * first calls the optional doOnRetry.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

import co.belvirex.commondomain.utils.LogHelper

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

internal class ShopifyCheckoutDataSourceBuildUpdateCheckoutLineItemsRetryWhenClosure(
    private val doOnRetry: (() -> Unit)?
) : (GraphCallResult<Storefront.Mutation>) -> Boolean {

    override fun invoke(mutationResponse: GraphCallResult<Storefront.Mutation>): Boolean {
        // Starts as retry, so errors, null data and a missing replace payload all keep it true.
        var result = true
        when (mutationResponse) {
            is GraphCallResult.Success -> {
                val data = mutationResponse.response.data

                if (data?.checkoutLineItemsReplace != null) {
                    result = false
                }

                LogHelper.logInfo("updateCheckoutItems", "Response successful, retrying? $result")
            }
            else -> {
                LogHelper.logInfo("updateCheckoutItems", "Response unsuccessful, retrying")
            }
        }

        if (result) {
            doOnRetry?.invoke()
        }

        return result
    }
}
