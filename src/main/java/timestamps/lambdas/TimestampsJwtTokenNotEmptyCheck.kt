/*
 * Exposes the timestamps use case's JWT non-empty test as a no-argument Boolean check.
 */
package timestamps.lambdas

import com.cordial.feature.timestamps.usecase.TimestampsUseCaseImpl

internal class TimestampsJwtTokenNotEmptyCheck(
    private val useCase: TimestampsUseCaseImpl
) : () -> Boolean {
    override fun invoke(): Boolean {
        return useCase.isJwtTokenNotEmpty()
    }
}
