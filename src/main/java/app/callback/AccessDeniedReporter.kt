/*
 * Invoking it passes a fixed access-denied message to onLogicError.
 */
package app.callback

import com.cordial.network.response.OnResponseListener

class AccessDeniedReporter(
    val listener: OnResponseListener
) {
    operator fun invoke() {
        listener.onLogicError("Access denied")
    }
}
