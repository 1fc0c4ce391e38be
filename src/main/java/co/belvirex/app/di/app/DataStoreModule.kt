/*
 * Exposes the app's preference data stores to Dagger under name qualifiers and groups the ones
 * meant for logout clearing into a set. The stores come from the preferencesDataStore delegates at
 * the end of the file, which need the Context from ApplicationContextModule.
 */
package co.belvirex.app.di.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module(includes = [ApplicationContextModule::class])
interface DataStoreModule {

    companion object {
        /**
         * These names serve as the Named qualifiers, and the same strings, written again as
         * literals below, name the store files.
         */
        const val pendingDiscountsName = "PendingDiscountsStore"
        const val nostoSessionDataStoreName = "NostoSessionDataStore"

        @Provides
        @Named(pendingDiscountsName)
        fun providesPendingDiscountsDataStore(context: Context): DataStore<Preferences> =
            context.pendingDiscountsDataStore

        @Provides
        @Named(nostoSessionDataStoreName)
        fun providesNostoSessionDataStore(context: Context): DataStore<Preferences> =
            context.nostoSessionDataStore

        @Provides
        @ClearOnLogout
        fun clearOnLogout(
            @Named(pendingDiscountsName) pendingDiscountsDataStore: DataStore<Preferences>,
        ): Set<DataStore<Preferences>> {
            // The Nosto session store is left out of this set.
            return setOf(
                pendingDiscountsDataStore
            )
        }

    }
}

val Context.pendingDiscountsDataStore: DataStore<Preferences> by preferencesDataStore(name = "PendingDiscountsStore")

val Context.nostoSessionDataStore: DataStore<Preferences> by preferencesDataStore(name = "NostoSessionDataStore")
