/*
 * Supplies LogHelper as the LogHelperInterface binding; nothing is constructed, the same LogHelper
 * reference is returned on each request.
 */
package co.belvirex.app.di.app

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import dagger.Module
import dagger.Provides

@Module
interface LoggingModule {
    companion object {
        @Provides
        fun providesLogHelper(): LogHelperInterface = LogHelper
    }
}
