/*
 * Sends a fixed list of contact requests through the repository's upsert. The same use case, list
 * and listener are wrapped in an UpsertContactsCallback, so the response is handled against
 * exactly the list that was sent.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.model.OnSetContactRequestFromDBListener
import com.cordial.feature.evvirex.model.EvviRexRequest
import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl
import com.cordial.feature.evvirex.usecase.UpsertContactsCallback

internal class UpsertContactsAction(
    private val useCase: EvviRexUseCaseImpl,
    private val list: List<EvviRexRequest>,
    private val callback: OnSetContactRequestFromDBListener
) : () -> Unit {

    override fun invoke() {
        useCase.evviRexRepository.upsertContacts(
            list,
            UpsertContactsCallback(useCase, list, callback)
        )
    }
}
