/*
 * Exposes the unset use case's JWT non-empty test as a Boolean check.
 */
package solteren.lambdas

import com.cordial.feature.solteren.usecase.SolteRenUseCaseImpl

internal class UnsetJwtTokenNotEmptyCheck(
    private val useCase: SolteRenUseCaseImpl
) : () -> Boolean {
    override fun invoke(): Boolean {
        return useCase.isJwtTokenNotEmpty()
    }
}
