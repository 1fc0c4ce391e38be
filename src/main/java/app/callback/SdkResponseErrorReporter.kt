package app.callback

import com.cordial.network.response.OnResponseListener
import com.cordial.network.response.SDKResponse

/**
 * Executes [OnResponseListener.onLogicError] with the SDK response error payload.
 */
class SdkResponseErrorReporter(
    val response: SDKResponse,
    val listener: OnResponseListener
) {
    /**
     * Nothing is reported until invoke; construction only captures response and listener.
     */
    operator fun invoke() {
        listener.onLogicError(response.error)
    }
}
