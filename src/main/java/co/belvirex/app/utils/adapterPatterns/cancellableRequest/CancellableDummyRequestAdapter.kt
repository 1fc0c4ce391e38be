package co.belvirex.app.utils.adapterPatterns.cancellableRequest

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

/**
 * A [CancellableRequest] for a request that never started: there is nothing to cancel.
 */
class CancellableDummyRequestAdapter : CancellableRequest {

    override fun cancel() = Unit
}
