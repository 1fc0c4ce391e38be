/*
 * Function object that, given success and failure callbacks, builds a cancellable request for the
 * named call with its params and returns it. When the response arrives, an error goes to failure,
 * while the response's "checkout" map is turned into a LegacyRechargeCheckout and passed to
 * success as a Checkout.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.legacyrecharge

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.legacyrecharge.LegacyRechargeCheckout
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableParseCallAdapter
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import com.google.gson.Gson

internal class LegacyRechargeCheckoutDataSourceBuildRechargeCallClosure2(
    private val callName: String,
    private val params: HashMap<String, Any?>
) : (((Checkout) -> Unit), ((Exception) -> Unit)) -> CancellableRequest {

    override fun invoke(
        success: ((Checkout) -> Unit),
        failure: ((Exception) -> Unit)
    ): CancellableRequest {

        val cancellableRequest = CancellableParseCallAdapter(callName, params) { response: HashMap<String, Any?>?, e: Exception? ->
            if (e != null) {
                // Only the localized message is kept, so failure gets a plain Exception rather
                // than the original type and stack trace.
                failure(Exception(e.localizedMessage))
            } else {
                try {
                    // A null response, a missing key or a value that is not a HashMap yields null;
                    // Gson then serialises it as "null" and parses it back to null, so
                    // asCheckout() throws.
                    val checkoutAsHashMap = response?.get("checkout") as? HashMap<*, *>
                    val gson = Gson()
                    // Round-trip the raw map through JSON to map it onto the typed model
                    val rechargeCheckout = gson.fromJson(
                        gson.toJsonTree(checkoutAsHashMap).toString(),
                        LegacyRechargeCheckout::class.java
                    )

                    success(rechargeCheckout.asCheckout())
                } catch (e: Exception) {
                    // Mapping errors, including the null case above, go to failure instead of
                    // escaping the callback.
                    failure(e)
                }
            }
        }
        return cancellableRequest
    }
}
