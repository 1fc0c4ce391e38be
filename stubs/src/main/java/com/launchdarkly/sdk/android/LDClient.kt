// Stand-in for LaunchDarkly's Android client (com.launchdarkly.sdk.android.LDClient, not served here): written from
// the app's calls (co.belvirex.app.utils.featureflags.FeatureFlagListeners) and what the feature flag class needs.
// There is no flag service: every variation answers the default the caller passes.
package com.launchdarkly.sdk.android

class LDClient private constructor() {

    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = defaultValue

    fun intVariation(flagKey: String, defaultValue: Int): Int = defaultValue

    fun doubleVariation(flagKey: String, defaultValue: Double): Double = defaultValue

    /** Typed like the Java client: a non-null default gives a non-null String. */
    fun <T : String?> stringVariation(flagKey: String, defaultValue: T): T = defaultValue

    companion object {
        private val client = LDClient()

        @JvmStatic
        fun get(): LDClient = client
    }
}
