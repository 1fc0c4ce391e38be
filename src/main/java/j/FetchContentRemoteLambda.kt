/*
 * Deferred remote fetch: when invoked, it asks the use case's remote to fetch content for the
 * message id. The URL and callbacks are wrapped in a FetchInboxMessageContentCallback, which
 * receives the result.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentCallback
import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class FetchContentRemoteLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val inboxMessageId: String,
    private val url: String,
    private val onSuccess: (String) -> Unit,
    private val onError: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        useCase.remote.fetchInboxMessageContent(
            inboxMessageId,
            FetchInboxMessageContentCallback(
                useCase,
                url,
                onSuccess,
                onError
            )
        )
    }
}
