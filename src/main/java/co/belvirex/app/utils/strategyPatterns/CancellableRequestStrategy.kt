/*
 * Wraps a replaceable CancellableRequest; cancel forwards to it and does nothing while it is null.
 */
package co.belvirex.app.utils.strategyPatterns

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

class CancellableRequestStrategy(var cancellableRequest: CancellableRequest? = null) : CancellableRequest {

    override fun cancel() {
        cancellableRequest?.cancel()
    }
}
