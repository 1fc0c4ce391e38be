/*
 * Contract for a blocks-page cache exposing observable variables and a web view cache, taking the
 * device height and able to be cleared.
 */
package co.belvirex.app.blockspage.di

import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import kotlinx.coroutines.flow.StateFlow

interface BlocksPageCacheInterface {
    val variables: StateFlow<Map<String, Any>>
    val webViewCache: CustomBlockWebViewCacheInterface
    fun setDeviceHeight(height: Float)
    fun clear()
}
