/*
 * Invoking it forwards the stored message unchanged to the listener's onLogicError.
 */
package app.callback

import com.cordial.network.response.OnResponseListener

class LogicErrorReporter(
    val listener: OnResponseListener,
    val message: String
) {
    operator fun invoke() {
        listener.onLogicError(message)
    }
}
