package co.belvirex.webbridgepages.di

import kotlinx.coroutines.flow.StateFlow

/** The custom-block variables the web-bridge pages keep, shared with background web bridges. */
interface WebBridgePageCacheInterface {
    val variables: StateFlow<Map<String, Any?>>
}
