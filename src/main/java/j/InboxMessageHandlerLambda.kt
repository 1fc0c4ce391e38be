/*
 * Handles a locally stored inbox message. If it has a URL that has not expired, it fetches content
 * from that URL, sending failures to the use case's cached-URL error handling. Otherwise it
 * fetches the message again together with its content.
 */
package j

import com.cordial.feature.inboxmessage.InboxMessage
import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl
import com.cordial.util.TimeUtils

internal class InboxMessageHandlerLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val inboxMessageId: String,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String) -> Unit,
) : (InboxMessage?) -> Unit {
    override fun invoke(inboxMessage: InboxMessage?) {
        // A null message has no URL either, so it always takes the else branch, whatever
        // isDateExpired returns for a null date.
        val isValid = !TimeUtils.isDateExpired(inboxMessage?.urlExpireAt, true)
        val url = inboxMessage?.url

        // Use the stored URL while it has not expired, otherwise fetch the message again
        if (url != null && isValid) {
            // onFailure is not called directly on this path; a failure goes through
            // CachedUrlErrorLambda with the same id and callbacks.
            useCase.fetchInboxMessageContent(
                inboxMessageId,
                url,
                onSuccess,
                CachedUrlErrorLambda(
                    useCase,
                    inboxMessageId,
                    onSuccess,
                    onFailure
                )
            )
        } else {
            useCase.fetchInboxMessageAndInboxMessageContent(inboxMessageId, onSuccess, onFailure)
        }
    }
}
