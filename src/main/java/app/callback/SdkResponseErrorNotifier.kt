/*
 * Reports the stored response's error through onLogicError, reading it only when invoked.
 */
package app.callback

import com.cordial.network.response.OnResponseListener
import com.cordial.network.response.SDKResponse

class SdkResponseErrorNotifier(
    val response: SDKResponse,
    val listener: OnResponseListener
) {
    operator fun invoke() {
        listener.onLogicError(response.error)
    }
}
