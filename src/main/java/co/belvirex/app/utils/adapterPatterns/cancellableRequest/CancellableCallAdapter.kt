package co.belvirex.app.utils.adapterPatterns.cancellableRequest

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import retrofit2.Call

/**
 * Allows a Retrofit [Call] to be cancelled using the interface [CancellableRequest]
 */
class CancellableCallAdapter(private val call: Call<*>?) : CancellableRequest {

    override fun cancel() {
        if (call?.isCanceled == false) {
            call.cancel()
        }
    }
}
