/*
 * Reports an expired JWT as a system error, passing along a JwtRefreshAction built from the same
 * handler.
 */
package app.callback

import com.cordial.network.response.OnResponseListener
import com.cordial.network.response.SDKResponseHandler

class JwtExpiredReporter(
    val listener: OnResponseListener,
    val handler: SDKResponseHandler
) {
    operator fun invoke() {
        listener.onSystemError(
            "The jwt token has expired",
            JwtRefreshAction(handler)
        )
    }
}
