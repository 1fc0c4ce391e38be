/*
 * Inserts the captured request through the use case's DAO with the given callback; when the DAO is
 * null nothing runs.
 */
package solteren.lambdas

import com.cordial.feature.solteren.model.SolteRenRequest
import com.cordial.feature.solteren.usecase.SolteRenUseCaseImpl

internal class UnsetInsertIntoCacheAction(
    private val useCase: SolteRenUseCaseImpl,
    private val request: SolteRenRequest,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        useCase.solteRenDao?.insert(request, callback)
    }
}
