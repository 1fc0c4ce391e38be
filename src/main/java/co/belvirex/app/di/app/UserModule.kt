/*
 * Maps both user repository interfaces to Kotlin objects. Each request therefore returns the same
 * single instance, even though no scope annotation is present.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import dagger.Module
import dagger.Provides

@Module
interface UserModule {
    companion object {
        @Provides
        fun providesBelvirexUserRepository(): BelvirexUserRepositoryInterface {
            return BelvirexUserRepository
        }

        @Provides
        fun providesUserRepository(): UserRepositoryInterface {
            return UserRepository
        }
    }
}
