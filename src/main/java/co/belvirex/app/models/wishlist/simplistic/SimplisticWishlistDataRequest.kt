/*
 * Holds one wishlist request (variant id, action and optional callbacks) around a Retrofit call
 * and runs it through runService. A null wishlist in the response skips onSuccess, and errors
 * other than a duplicate-update exception go to onError. The exposed cancellable handle wraps the
 * same call object that startRequestAndDoOnFinished runs.
 */
package co.belvirex.app.models.wishlist.simplistic

import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCallAdapter
import co.belvirex.app.utils.enums.WishlistActionRequest
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlist
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistResponse
import retrofit2.Call

data class SimplisticWishlistDataRequest(val rawVariantId: String,
                                         val actionType: WishlistActionRequest,
                                         private val call: Call<SimplisticWishlistResponse>,
                                         val onSuccess: ((SimplisticWishlist) -> (Unit))?,
                                         val onError: ((Throwable) -> (Unit))?) {
    val cancellableRequest: CancellableRequest

    init {
        // Built once at construction, so the handle exists before the request starts.
        cancellableRequest = CancellableCallAdapter(call)
    }

    /**
     * onFinished is passed as runService's third callback, separately from the success and error
     * handlers.
     */
    fun startRequestAndDoOnFinished(onFinished: () -> (Unit)) {
        call.runService({ simplisticWishlistData ->
            simplisticWishlistData.wishlist?.let { wishlist -> onSuccess?.also { it(wishlist) } }
        }, { throwable ->
            // Duplicate update requests are not reported as errors; a cancellation ends the caller's wait
            if (throwable !is WishlistException.WishlistUpdateAlreadyRequestedException) {
                onError?.also { it(throwable) }
            }

        }, { onFinished() })
    }
}
