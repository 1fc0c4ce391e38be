/*
 * Each invocation passes the same stored message to listener.onSuccess.
 */
package app.callback

import com.cordial.network.response.OnResponseListener

class SuccessReporter(
    val listener: OnResponseListener,
    val message: String
) {
    operator fun invoke() {
        listener.onSuccess(message)
    }
}
