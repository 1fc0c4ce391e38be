/*
 * Reports that the contact is not registered by passing a fixed message and onError to the use
 * case's system error handling when invoked.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class NotRegisteredErrorLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val onError: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = useCase.handleSystemError("Contact is not registered, cannot fetch inbox message content", onError)
}
