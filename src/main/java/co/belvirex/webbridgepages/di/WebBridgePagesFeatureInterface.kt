package co.belvirex.webbridgepages.di

import android.content.Context

/** The web-bridge pages dynamic feature, loaded by class name (AddressableFeatures.WEB_BRIDGE_PAGES_FEATURE). */
interface WebBridgePagesFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): WebBridgePagesFeatureInterface
    }

    interface Dependencies {
        val context: Context
    }

    val webBridgePageCache: WebBridgePageCacheInterface
}
