/*
 * Given the current cache size, decides whether new content can be cached directly or old content
 * must be evicted first. onComplete is passed on to whichever path runs.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class FreeCacheSpaceLambda(
    private val contentSize: Int,
    private val maxCacheSize: Int,
    private val useCase: FetchInboxMessageContentUseCaseImpl,
    private val messageId: String,
    private val url: String,
    private val onComplete: () -> Unit
) : (Int) -> Unit {
    override fun invoke(cacheSize: Int) {
        // Cache directly when the new content fits, otherwise evict old content first
        if(contentSize + cacheSize <= maxCacheSize) {
            // The limit is inclusive: with max 100, cache 60 and content 40, the sum is exactly
            // 100, so the content is saved without eviction.
            useCase.saveInboxMessageContentToCache(useCase.contentDao, messageId, url, onComplete)
        } else {
            useCase.freeInboxMessageContentCacheSpaceAndCacheNewContent(
                onComplete, maxCacheSize, cacheSize, contentSize, messageId, url
            )
        }
    }
}
