/*
 * Reacts to a list of cached requests. Only an empty list leads to setContactIfNotLoggedOut(true);
 * a non-empty list causes no action here.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.model.EvviRexRequest
import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl

internal class UpsertSetContactIfNotLoggedOutHandler(
    private val useCase: EvviRexUseCaseImpl
) : (List<EvviRexRequest?>) -> Unit {
    override fun invoke(evviRexRequests: List<EvviRexRequest?>) {
        if (evviRexRequests.isEmpty()) {
            useCase.setContactIfNotLoggedOut(true)
        }
    }
}
