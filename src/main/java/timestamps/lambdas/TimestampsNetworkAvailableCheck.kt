/*
 * Exposes the timestamps use case's network availability test as a no-argument Boolean check.
 */
package timestamps.lambdas

import com.cordial.feature.timestamps.usecase.TimestampsUseCaseImpl

internal class TimestampsNetworkAvailableCheck(
    private val useCase: TimestampsUseCaseImpl
) : () -> Boolean {
    override fun invoke(): Boolean {
        return useCase.isNetworkAvailable()
    }
}
