/*
 * Callback for a cache lookup of inbox message content: cached content goes straight to onSuccess,
 * while a null result hands the id and both callbacks back to the use case.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class CacheLookupLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val inboxMessageId: String,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String) -> Unit
) : (String?) -> Unit {
    override fun invoke(content: String?) =
        if (content != null) onSuccess(content)
        else useCase.getInboxMessageAndFetchInboxMessageContent(inboxMessageId, onSuccess, onFailure)
}
