/*
 * Receives the cached content ids and, when a list is present, asks the use case which ids to drop
 * so the new content fits. It then calls the content DAO with those ids and a
 * SaveContentCacheLambda, so the save is started from that call. A null list skips eviction
 * entirely.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl
import com.cordial.feature.log.CordialLoggerManager

internal class EvictCacheLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val onEmpty: () -> Unit,
    private val contentSize: Int,
    private val cacheSize: Int,
    private val maxCacheSize: Int,
    private val messageId: String,
    private val url: String
) : (List<String?>?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(mcIDs: List<String?>?) {
        // With a null list only onEmpty runs, so no deletion or save is started here.
        if (mcIDs == null) {
            onEmpty()
        } else {
            val mcIDsToDelete = useCase.getMcIDsToDelete(
                contentSize,
                cacheSize,
                mcIDs as List<String>,
                maxCacheSize
            )
            CordialLoggerManager.info("The max cache size of inbox messages content has been reached, the old cached content has been deleted")
            // onEmpty is passed on as the save's completion callback, so the caller's completion
            // fires from the save path rather than from this method.
            useCase.contentDao?.melreLioContents(
                mcIDsToDelete,
                SaveContentCacheLambda(
                    useCase,
                    messageId,
                    url,
                    onEmpty
                )
            )
        }
    }
}
