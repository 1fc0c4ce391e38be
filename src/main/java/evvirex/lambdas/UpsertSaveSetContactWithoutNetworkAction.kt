/*
 * Caches contact requests when there is no network connection, passing the listener, the list and
 * a log message to the use case. Where the JWT variant supplies a follow-up, null is passed here.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.model.OnSetContactRequestFromDBListener
import com.cordial.feature.evvirex.model.EvviRexRequest
import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl

internal class UpsertSaveSetContactWithoutNetworkAction(
    private val useCase: EvviRexUseCaseImpl,
    private val list: List<EvviRexRequest>,
    private val callback: OnSetContactRequestFromDBListener
) : () -> Unit {
    override fun invoke() {
        useCase.saveSetContactRequestsToCache(
            callback,
            list,
            "Failed to set contact because there is no network connection, saving set contact request to the cache",
            null
        )
    }
}
