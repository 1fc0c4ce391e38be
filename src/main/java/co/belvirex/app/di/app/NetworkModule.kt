/*
 * Provides RetrofitHelper and, by including SerializationModule, also brings the Gson binding into
 * any graph that includes this module.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.helpers.RetrofitHelper
import dagger.Module
import dagger.Provides

@Module(includes = [SerializationModule::class])
interface NetworkModule {
    companion object {
        @Provides
        fun providesRetrofitHelper(): RetrofitHelper = RetrofitHelper
    }
}
