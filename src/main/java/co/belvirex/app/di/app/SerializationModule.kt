/*
 * Supplies Gson; it is unscoped, so each injection gets a newly built instance.
 */
package co.belvirex.app.di.app

import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
interface SerializationModule {

    companion object {
        @Provides
        fun providesGson(): Gson = Gson()
    }
}
