/*
 * Decides whether to keep polling a payment, and passes a pending payment's next-action URL to the
 * injected callback. It stops only when the transaction status is SUCCESS or FAILURE; any other or
 * null status, a non-payment node or a non-success result keeps polling.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

class ShopifyCheckoutDataSourcePollForPaymentRetryWhenClosure(private val showSecurePaymentChallenge: (String) -> Unit) : (GraphCallResult<Storefront.QueryRoot>) -> Boolean {

    override fun invoke(it: GraphCallResult<Storefront.QueryRoot>): Boolean {
        return (it as? GraphCallResult.Success)?.response?.data?.node?.let { payment ->
            (payment as? Storefront.Payment)?.let { payment ->
                if (!payment.ready) {
                    // This runs on every poll while the payment stays unready with a URL, so the
                    // callback can fire more than once.
                    if (!payment.nextActionUrl.isNullOrEmpty()) {
                        showSecurePaymentChallenge(payment.nextActionUrl)
                    }
                }

                payment.transaction?.statusV2?.let {
                    !(it == Storefront.TransactionStatus.SUCCESS || it == Storefront.TransactionStatus.FAILURE)
                } ?: kotlin.run {
                    // If status is null keep polling.
                    true
                }
            } ?: kotlin.run {
                true
            }
        } ?: true
    }
}
