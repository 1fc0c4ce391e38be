/*
 * Caches contact requests when no JWT is available. The use case receives the listener, the list
 * and a log message, plus a follow-up lambda that requests a JWT update through
 * UpsertUpdateJwtAction.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.model.OnSetContactRequestFromDBListener
import com.cordial.feature.evvirex.model.EvviRexRequest
import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl

internal class UpsertSaveSetContactWithoutJwtAction(
    private val useCase: EvviRexUseCaseImpl,
    private val list: List<EvviRexRequest>,
    private val callback: OnSetContactRequestFromDBListener
) : () -> Unit {
    override fun invoke() {
        useCase.saveSetContactRequestsToCache(
            callback,
            list,
            "Failed to set contact because the jwt is absent, saving set contact request to the cache",
            { UpsertUpdateJwtAction(useCase).invoke() }
        )
    }
}
