// Stand-in for the Iterable Android SDK's IterableConfig (not served here): written from the app's calls
// (co.belvirex.app.utils.iterable.IterableIntegrationHelper).
package com.iterable.iterableapi

class IterableConfig private constructor() {
    class Builder {
        fun setAllowedProtocols(allowedProtocols: Array<String>): Builder = this

        fun setAutoPushRegistration(enabled: Boolean): Builder = this

        fun build(): IterableConfig = IterableConfig()
    }
}
