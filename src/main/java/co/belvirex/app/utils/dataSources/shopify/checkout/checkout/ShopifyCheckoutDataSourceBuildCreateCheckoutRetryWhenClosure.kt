/*
 * Decides, for each result of the create-checkout mutation, whether the call should be retried,
 * with true meaning retry. A success is checked in order for a throttle error message, a throttle
 * user error and a reduction-code error, and only the last of these throws.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import co.belvirex.commondomain.utils.LogHelper
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

class ShopifyCheckoutDataSourceBuildCreateCheckoutRetryWhenClosure(private val isCheckoutPollingEnabled: Boolean, private val source: ShopifyCheckoutDataSource) : (GraphCallResult<Storefront.Mutation>) -> Boolean {

    /**
     * Returns `true` if the result should be retried.
     */
    override fun invoke(it: GraphCallResult<Storefront.Mutation>): Boolean {
        // Any result other than Success is retried.
        return when (it) {
            is GraphCallResult.Success -> {
                when {
                    // A throttle message keeps retrying only while no checkout came back. With
                    // polling on, it posts the throttle flag; otherwise the exception is built
                    // only so its tag and message can be logged.
                    ShopifyCheckoutDataSource.isThrottledError(it.response.errors.firstOrNull()?.message()) -> {
                        if (isCheckoutPollingEnabled) {
                            ShopifyCheckoutDataSource.isCheckoutBeingThrottledLiveData.postValue(true)
                        } else {
                            CheckoutCreationException.CheckoutThrottleStarted().also {
                                LogHelper.logError(it.tag, it.message, null)
                            }
                        }
                        it.response.data?.checkoutCreate?.checkout == null
                    }
                    // Throttle user errors stop retrying and post the throttle flag whether or not
                    // polling is enabled.
                    ShopifyCheckoutDataSource.isThrottledV2Error(it.response.data?.checkoutCreate?.checkoutUserErrors) -> {
                        ShopifyCheckoutDataSource.logThrottledCheckoutWithSentry(checkoutUserErrors = it.response.data?.checkoutCreate?.checkoutUserErrors)
                        ShopifyCheckoutDataSource.isCheckoutBeingThrottledLiveData.postValue(true)
                        false
                    }
                    // This branch throws instead of returning, so the error leaves the retry loop
                    // instead of being retried.
                    ShopifyCheckoutDataSource.isReductionCodeError(it.response.errors) -> {
                        LogHelper.logError(LogHelper.getTAG(source), it.response.errors.firstOrNull()?.message()).let {
                            throw CheckoutCreationException.GenericException()
                        }
                    }
                    else -> {
                        it.response.data?.checkoutCreate?.checkout == null
                    }
                }
            }
            else -> true
        }
    }
}
