/*
 * Handles a request read from the cache. A null request sets the shared sendingContactLogout flag
 * to false; any other request is passed on to unsetCachedContact.
 */
package solteren.lambdas

import com.cordial.feature.solteren.model.SolteRenRequest
import com.cordial.feature.solteren.usecase.SolteRenUseCaseImpl
import com.cordial.storage.db.SendingCacheState
import com.cordial.storage.preferences.PreferenceKeys

internal class UnsetCachedContactHandler(
    private val useCase: SolteRenUseCaseImpl
) : (SolteRenRequest?) -> Unit {
    override fun invoke(request: SolteRenRequest?) {
        if (request == null) {
            SendingCacheState.sendingContactLogout.set(false)
        } else {
            // The device ID is overwritten from preferences before sending, so the request carries
            // the currently stored value.
            request.deviceId = useCase.preferences.getString(PreferenceKeys.DEVICE_ID)
            useCase.unsetCachedContact(request)
        }
    }
}
