/*
 * Takes a fetched inbox message and, when it carries a URL, has the use case fetch the content
 * from that URL with the given callbacks.
 */
package j

import com.cordial.feature.inboxmessage.InboxMessage
import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class FetchContentFromMessageLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val inboxMessageId: String,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String) -> Unit
) : (InboxMessage) -> Unit {
    override fun invoke(inboxMessage: InboxMessage) {
        // A message without a URL calls neither onSuccess nor onFailure.
        inboxMessage.url?.let { url ->
            useCase.fetchInboxMessageContent(inboxMessageId, url, onSuccess, onFailure)
        }
    }
}
