/*
 * Provides Dispatchers.IO under the IO name both as a dispatcher and as a coroutine context.
 */
package co.belvirex.app.di.app

import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
interface CoroutineModule {

    companion object {

        @Provides
        @Named("IO")
        fun ioCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

        /**
         * Distinct return types let both IO bindings share one name without clashing.
         */
        @Provides
        @Named("IO")
        fun ioCoroutineContext(): CoroutineContext = Dispatchers.IO

    }

}
