package co.belvirex.app.di.app

import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * Dagger module that provides feature flag dependencies.
 *
 * This module provides the feature flag infrastructure for the application,
 * including Launch Darkly integration and the singleton repository for flag access.
 */
@Module
interface FeatureFlagModule {

    companion object {
        /**
         * Provides the singleton FeatureFlagRepositoryInterface instance.
         *
         * This provides access to feature flag configuration throughout the app.
         */
        @Provides
        fun providesFeatureFlag(): FeatureFlagRepositoryInterface = FeatureFlagRepository
    }

    /**
     * Binds LaunchDarklyFeatureFlag to LaunchDarklyFeatureFlagInterface.
     */
    @Binds
    fun providesLaunchDarkly(launchDarklyFeatureFlag: LaunchDarklyFeatureFlag): LaunchDarklyFeatureFlagInterface
}
