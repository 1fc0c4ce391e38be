/*
 * Requests a JWT update, and does nothing when sdkSecurityUseCase is null.
 */
package app.callback

import com.cordial.network.response.SDKResponseHandler

class JwtRefreshAction(
    val handler: SDKResponseHandler
) : () -> Unit {
    override fun invoke() {
        handler.sdkSecurityUseCase?.updateJWT()
    }
}
