/*
 * Exposes the unset use case's network availability test as a Boolean check.
 */
package solteren.lambdas

import com.cordial.feature.solteren.usecase.SolteRenUseCaseImpl

internal class UnsetNetworkAvailableCheck(
    private val useCase: SolteRenUseCaseImpl
) : () -> Boolean {
    override fun invoke(): Boolean {
        return useCase.isNetworkAvailable()
    }
}
