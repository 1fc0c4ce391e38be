/*
 * Error callback for a fetch from a stored URL: it passes the error, the message id and both
 * callbacks to the use case's cached-URL error handling.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class CachedUrlErrorLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val inboxMessageId: String,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(error: String) = useCase.handleCachedUrlError(error, inboxMessageId, onSuccess, onFailure)
}
