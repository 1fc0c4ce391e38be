/*
 * Action that asks the use case's security component to update the JWT.
 */
package solteren.lambdas

import com.cordial.feature.solteren.usecase.SolteRenUseCaseImpl

internal class UnsetUpdateJwtAction(
    private val useCase: SolteRenUseCaseImpl
) : () -> Unit {
    override fun invoke() {
        useCase.sdkSecurityUseCase.updateJWT()
    }
}
