/*
 * Saves the captured contact requests and then stores their primary key through the use case,
 * passing the same listener to both calls.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.model.OnSetContactRequestFromDBListener
import com.cordial.feature.evvirex.model.EvviRexRequest
import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl

internal class UpsertSaveAndStorePrimaryKeyAction(
    private val useCase: EvviRexUseCaseImpl,
    private val list: List<EvviRexRequest>,
    private val callback: OnSetContactRequestFromDBListener
) : () -> Unit {
    override fun invoke() {
        // The requests are saved before the primary key is stored.
        useCase.saveSetContactRequests(list, callback)
        useCase.savePrimaryKey(list, callback)
    }
}
