/*
 * Reports a missing network connection by passing a fixed message and onError to the use case's
 * system error handling.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class NoNetworkErrorLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val onError: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = useCase.handleSystemError("No network connection", onError)
}
