/*
 * Exposes the use case's JWT non-empty test as a no-argument Boolean check.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl

internal class UpsertJwtTokenNotEmptyCheck(
    private val useCase: EvviRexUseCaseImpl
) : () -> Boolean {
    override fun invoke(): Boolean {
        return useCase.isJwtTokenNotEmpty()
    }
}
