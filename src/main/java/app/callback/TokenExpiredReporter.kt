/*
 * Reports a fixed token-expired message through onLogicError, with no refresh action.
 */
package app.callback

import com.cordial.network.response.OnResponseListener

class TokenExpiredReporter(
    val listener: OnResponseListener
) {
    operator fun invoke() {
        listener.onLogicError("The provided token has expired")
    }
}
