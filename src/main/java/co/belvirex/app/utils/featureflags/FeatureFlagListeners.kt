/*
 * Runs listener registration once, when this @Singleton is constructed, against an LDClient that
 * defaults to the shared LDClient.get().
 */
package co.belvirex.app.utils.featureflags

import com.launchdarkly.sdk.android.LDClient

import javax.inject.Singleton

@Singleton
class FeatureFlagListeners(
    private val client: LDClient = LDClient.get()
) {
    init {
        registerListeners()
    }

    private fun registerListeners() {}
}
