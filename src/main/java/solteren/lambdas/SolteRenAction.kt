/*
 * Sends one captured request through the repository's solteRen call. A SolteRenCallback built from
 * the same request, the use case and the listener handles the response.
 */
package solteren.lambdas

import com.cordial.feature.solteren.model.SolteRenRequest
import com.cordial.feature.solteren.usecase.SolteRenCallback
import com.cordial.feature.solteren.usecase.SolteRenUseCaseImpl
import com.cordial.storage.db.OnRequestFromDBListener

internal class SolteRenAction(
    private val request: SolteRenRequest,
    private val useCase: SolteRenUseCaseImpl,
    private val listener: OnRequestFromDBListener
) : () -> Unit {

    override fun invoke() {
        useCase.solteRenRepository.solteRen(
            request,
            SolteRenCallback(request, useCase, listener)
        )
    }
}
