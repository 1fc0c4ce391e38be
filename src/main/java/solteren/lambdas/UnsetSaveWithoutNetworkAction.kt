/*
 * Caches a request when there is no network connection, passing the listener, the request and a
 * log message to the use case. Where the JWT variant supplies a follow-up, null is passed here.
 */
package solteren.lambdas

import com.cordial.feature.solteren.model.SolteRenRequest
import com.cordial.feature.solteren.usecase.SolteRenUseCaseImpl
import com.cordial.storage.db.OnRequestFromDBListener

internal class UnsetSaveWithoutNetworkAction(
    private val request: SolteRenRequest,
    private val useCase: SolteRenUseCaseImpl,
    private val listener: OnRequestFromDBListener
) : () -> Unit {
    override fun invoke() {
        useCase.saveSolteRenRequestToCache(
            listener,
            request,
            "Failed to unset contact because there is no network connection, saving unset contact request to the cache",
            null
        )
    }
}
