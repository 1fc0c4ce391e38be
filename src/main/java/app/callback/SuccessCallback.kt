/*
 * Invoking it hands the stored message to the listener's onSuccess callback.
 */
package app.callback

import com.cordial.network.response.OnResponseListener

class SuccessCallback(
    val listener: OnResponseListener,
    val message: String
) {
    operator fun invoke() {
        listener.onSuccess(message)
    }
}
