package co.belvirex.app.initializers

import android.app.Application

import co.belvirex.app.utils.featureflags.FeatureFlagListeners
import co.belvirex.commondomain.BelvirexAppInitializer

import com.launchdarkly.sdk.android.LDClient

/**
 * Starts the LaunchDarkly client that serves every feature flag (LaunchDarklyFeatureFlag) and registers
 * the flag listeners on it.
 */
class LaunchDarklyInitializer : BelvirexAppInitializer {

    override fun init(application: Application) {
        FeatureFlagListeners(LDClient.get())
    }
}
