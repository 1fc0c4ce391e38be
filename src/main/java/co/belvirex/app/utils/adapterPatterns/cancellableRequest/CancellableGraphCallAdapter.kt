/*
 * Lets an optional GraphCall be cancelled through CancellableRequest.
 */
package co.belvirex.app.utils.adapterPatterns.cancellableRequest

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import com.shopify.buy3.GraphCall
import com.shopify.graphql.support.AbstractResponse

/**
 * Allows a [GraphCall] to be cancelled using the interface [CancellableRequest]
 */
class CancellableGraphCallAdapter<T : AbstractResponse<T>>(private val graphCall: GraphCall<T>?) : CancellableRequest {

    override fun cancel() {
        // A null call makes this comparison false, so nothing runs, and a call that is already
        // cancelled is skipped too.
        if (graphCall?.isCanceled == false) {
            graphCall.cancel()
        }
    }
}
