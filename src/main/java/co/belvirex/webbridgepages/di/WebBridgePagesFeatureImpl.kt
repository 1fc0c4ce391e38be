package co.belvirex.webbridgepages.di

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The web-bridge pages feature, loaded by class name (AddressableFeatures.WEB_BRIDGE_PAGES_FEATURE): the custom-block
 * variables its pages keep for background web bridges. Its pages are not in this commit; the variables start empty.
 */
class WebBridgePagesFeatureImpl : WebBridgePagesFeatureInterface {

    override val webBridgePageCache = object : WebBridgePageCacheInterface {
        override val variables: StateFlow<Map<String, Any?>> = MutableStateFlow(emptyMap())
    }

    object Provider : WebBridgePagesFeatureInterface.Provider {
        override fun get(dependencies: WebBridgePagesFeatureInterface.Dependencies): WebBridgePagesFeatureInterface =
            WebBridgePagesFeatureImpl()
    }
}
