/*
 * Handles a batch of cached contact requests. An empty batch sets the shared sendingEvviRex flag
 * to false and runs the optional callback directly; a non-empty batch goes to the use case, which
 * upserts it.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.model.EvviRexRequest
import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl
import com.cordial.storage.db.SendingCacheState

internal class UpsertCachedContactsHandler(
    private val useCase: EvviRexUseCaseImpl,
    private val callback: (() -> Unit)?
) : (List<EvviRexRequest?>) -> Unit {
    override fun invoke(evviRexRequests: List<EvviRexRequest?>) {
        if (evviRexRequests.isEmpty()) {
            SendingCacheState.sendingEvviRex.set(false)
            if (callback != null) {
                callback.invoke()
            }
        } else {
            // Device IDs are added first, so every request in the batch carries one before the
            // upsert and the callback are passed on.
            useCase.addDeviceIDToEvviRexRequests(evviRexRequests)
            useCase.upsertCachedContacts(evviRexRequests, callback)
        }
    }
}
