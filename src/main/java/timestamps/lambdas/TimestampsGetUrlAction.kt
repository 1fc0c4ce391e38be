/*
 * Action that asks the timestamps use case to fetch the timestamps URL.
 */
package timestamps.lambdas

import com.cordial.feature.timestamps.usecase.TimestampsUseCaseImpl

internal class TimestampsGetUrlAction(
    private val useCase: TimestampsUseCaseImpl
) : () -> Unit {
    override fun invoke() {
        useCase.getTimestampsUrl()
    }
}
