/*
 * Wraps the use case's push-token test over a fixed list of requests as a reusable Boolean check.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.model.EvviRexRequest
import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl

internal class UpsertHasPushTokenCheck(
    private val useCase: EvviRexUseCaseImpl,
    private val list: List<EvviRexRequest>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return useCase.hasPushToken(list)
    }
}
