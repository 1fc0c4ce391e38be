/*
 * Deferred cache save: invoking it has the use case store content for the message id and URL
 * through its content DAO, passing onComplete on.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class SaveContentCacheLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val messageId: String,
    private val url: String,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        useCase.saveInboxMessageContentToCache(useCase.contentDao, messageId, url, onComplete)
    }
}
