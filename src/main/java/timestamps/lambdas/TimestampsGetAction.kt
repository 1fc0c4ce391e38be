/*
 * Action that fetches timestamps for the captured id through the use case.
 */
package timestamps.lambdas

import com.cordial.feature.timestamps.usecase.TimestampsUseCaseImpl

internal class TimestampsGetAction(
    private val useCase: TimestampsUseCaseImpl,
    private val id: String
) : () -> Unit {

    override fun invoke() {
        useCase.getTimestamps(id)
    }
}
