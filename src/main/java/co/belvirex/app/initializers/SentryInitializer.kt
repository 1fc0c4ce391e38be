/*
 * Sets up Sentry error and performance reporting at app start, gated by a feature flag. init
 * checks the flag, then configure builds an options callback whose DSN, sample rates and profiling
 * switches come from feature-flag sources. It starts the SDK with that callback and then tags the
 * global scope with app identity and version values. When the flag is off, configure is skipped
 * and no tags are set.
 */
package co.belvirex.app.initializers

import android.app.Application

import co.belvirex.app.R
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commondomain.BelvirexAppInitializer
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

/**
 * Initializes Sentry.
 */
class SentryInitializer(
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface = LaunchDarklyFeatureFlag()
) : BelvirexAppInitializer {

    override fun init(application: Application) {
        if (featureFlagRepository.isSentryEnabled()) {
            configure(application)
        }
    }

    private fun configure(application: Application) {
        // SentryAndroid.init invokes this callback with the options object, so the flag values are
        // read when init calls it, not when the lambda is created.
        val sentryOptionsCallback = Sentry.OptionsConfiguration<SentryAndroidOptions> { options ->
            val environment = if (buildConfigUtil.isBelvirexProd()) {
                // Production builds report the environment Release, and every other build reports
                // Debug.
                METADATA_VALUE_PRODUCTION
            } else {
                METADATA_VALUE_STAGING
            }

            options.dsn = launchDarklyFeatureFlag.sentryDataSourceUrl
            options.environment = environment
            options.release = "belvirex-android@${buildConfigUtil.getInternalVersionName()}"
            // Sentry treats these rates as fractions from 0 to 1; for example, 0.25 keeps about a
            // quarter of events.
            options.sampleRate = featureFlagRepository.sentrySampleRate()
            options.tracesSampleRate = featureFlagRepository.sentryTracesSampleRate()
            options.profilesSampleRate = featureFlagRepository.sentryProfilesSampleRate()
            options.isEnablePerformanceV2 = featureFlagRepository.isSentryPerfV2Enabled()
            options.isEnableAppStartProfiling = featureFlagRepository.isSentryAppStartProfilingEnabled()
        }

        // The SDK is started first, and the scope tags below are set only after this call.
        SentryAndroid.init(application, sentryOptionsCallback)

        val appId = appSwitchRepository.getCurrentAppId()
        val appName = ResourceRepository.getString(R.string.app_name)

        // Tag values are strings, so the integer version code is converted with toString; the
        // internal version name is sent both in the release and as its own tag.
        Sentry.configureScope { scope ->
            scope.setTag(METADATA_KEY_APP_ID, appId)
            scope.setTag(METADATA_KEY_APP_NAME, appName)
            scope.setTag(METADATA_KEY_VERSION_INTERNAL, buildConfigUtil.getInternalVersionName())
            scope.setTag(METADATA_KEY_VERSION_INTERNAL_CODE, buildConfigUtil.getInternalVersionCode().toString())
            scope.setTag(METADATA_KEY_VERSION_APPSTORE, buildConfigUtil.getAppStoreVersion())
        }
    }

    companion object {
        /**
         * These are the tag keys and environment values attached to every Sentry event, so
         * renaming one changes the keys that reported events carry.
         */
        const val METADATA_KEY_APP_ID = "appId"
        const val METADATA_KEY_APP_NAME = "appName"
        @Deprecated("This is now the same as developer version, but we should keep it around until we no longer rely on this custom index in Sentry")
        const val METADATA_KEY_VERSION_INTERNAL = "internalVersion"
        const val METADATA_KEY_VERSION_INTERNAL_CODE = "internalVersionCode"
        const val METADATA_KEY_VERSION_APPSTORE = "appStoreVersion"
        const val METADATA_VALUE_PRODUCTION = "Release"
        const val METADATA_VALUE_STAGING = "Debug"
    }
}
