// Stand-in for the Iterable Android SDK's IterableConfig (not served here): written from the app's calls
// (co.belvirex.app.utils.iterable.IterableIntegrationHelper).
package com.iterable.iterableapi

class IterableConfig private constructor(
    val allowedProtocols: Array<String>,
    val autoPushRegistration: Boolean
) {
    class Builder {
        private var allowedProtocols: Array<String> = emptyArray()
        private var autoPushRegistration: Boolean = true

        fun setAllowedProtocols(allowedProtocols: Array<String>): Builder = apply { this.allowedProtocols = allowedProtocols }

        fun setAutoPushRegistration(enabled: Boolean): Builder = apply { autoPushRegistration = enabled }

        fun build(): IterableConfig = IterableConfig(allowedProtocols, autoPushRegistration)
    }
}
