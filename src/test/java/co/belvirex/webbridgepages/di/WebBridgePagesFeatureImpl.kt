// Test-side stand-in for the web-bridge pages dynamic feature (co.belvirex.webbridgepages, not in this commit), which
// the app loads by class name (AddressableFeatures.WEB_BRIDGE_PAGES_FEATURE) for the variables it hands to background
// web bridges. No page has set a variable: the map is empty.
package co.belvirex.webbridgepages.di

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WebBridgePagesFeatureImpl : WebBridgePagesFeatureInterface {

    override val webBridgePageCache = object : WebBridgePageCacheInterface {
        override val variables: StateFlow<Map<String, Any?>> = MutableStateFlow(emptyMap())
    }

    object Provider : WebBridgePagesFeatureInterface.Provider {
        override fun get(dependencies: WebBridgePagesFeatureInterface.Dependencies): WebBridgePagesFeatureInterface =
            WebBridgePagesFeatureImpl()
    }
}
