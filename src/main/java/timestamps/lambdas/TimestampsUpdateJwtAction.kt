/*
 * Action that asks the timestamps use case itself to update the JWT.
 */
package timestamps.lambdas

import com.cordial.feature.timestamps.usecase.TimestampsUseCaseImpl

internal class TimestampsUpdateJwtAction(
    private val useCase: TimestampsUseCaseImpl
) : () -> Unit {
    override fun invoke() {
        useCase.updateJWT()
    }
}
