/*
 * Declares operations keyed by a block ID string: attach and detach take a listener bundle, clear
 * takes no arguments, and bind receives a container, a URL, a variables StateFlow, the same
 * listener bundle and several flags.
 */
package co.belvirex.commonui.listeners

import android.view.ViewGroup
import kotlinx.coroutines.flow.StateFlow

interface CustomBlockWebViewCacheInterface {
    fun attach(blockId: String, listener: CustomBlockListeners)
    fun detach(blockId: String, listener: CustomBlockListeners)
    fun clear()

    @Suppress("LongParameterList")
    fun bind(
        container: ViewGroup,
        blockId: String,
        url: String,
        blockVariables: StateFlow<Map<String, Any>>,
        listener: CustomBlockListeners,
        webBridgeReady: Boolean,
        shouldInterceptVerticalScroll: Boolean,
        webBridgeEnabled: Boolean,
        useCustomScrollBehavior: Boolean = true
    )
}
