/*
 * Supplies preference and vault storage helpers; the vault manager receives two lambdas instead of
 * ready values, so the context and user repository are captured at provision time and used later.
 */
package co.belvirex.app.di.app

import android.content.Context
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.multiplatform.persistence.VaultManager
import co.belvirex.multiplatform.persistence.kVaultBuilder
import dagger.Module
import dagger.Provides

@Module
interface PersistenceModule {

    companion object {
        @Provides
        fun providesPreferencesHelper(): PreferencesHelperInterface {
            return PreferencesHelper.instance
        }

        @Provides
        fun providesVaultManager(
            context: Context,
            userRepositoryInterface: UserRepositoryInterface,
        ): VaultManager {
            // getUserId runs each time VaultManager invokes the lambda, not here, so a user id
            // that changes after provision is still read fresh; kVaultBuilder likewise runs once
            // for each key passed in.
            return VaultManager(
                build = { vaultKey -> kVaultBuilder(context, vaultKey) },
                getUserIdentifier = { userRepositoryInterface.getUserId() },
            )
        }
    }
}
