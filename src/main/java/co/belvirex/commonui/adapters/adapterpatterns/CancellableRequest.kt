package co.belvirex.commonui.adapters.adapterpatterns

/**
 * Abstraction over a request that can be cancelled.
 */
interface CancellableRequest {
    /**
     * Returns nothing, so callers cannot tell whether cancelling took effect.
     */
    fun cancel()
}
