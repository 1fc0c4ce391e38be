/*
 * Action that asks the use case's security component to update the JWT.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl

internal class UpsertUpdateJwtAction(
    private val useCase: EvviRexUseCaseImpl
) : () -> Unit {
    override fun invoke() {
        useCase.sdkSecurityUseCase.updateJWT()
    }
}
