/*
 * Binds the configuration interface to BelvirexConfiguration itself, so every injection gets that
 * same reference rather than a new object.
 */
package co.belvirex.app.di.app

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import dagger.Module
import dagger.Provides

@Module
interface BelvirexModule {
    companion object {
        @Provides
        fun providesBelvirexConfiguration(): BelvirexConfigurationInterface {
            return BelvirexConfiguration
        }
    }
}
