/*
 * Provides the analytics interface by calling AnalyticsHelper.newInstance on each request, since
 * the binding is unscoped.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import dagger.Module
import dagger.Provides

@Module
interface AnalyticsModule {

    companion object {

        @Provides
        fun providesAnalyticsHelper(): AnalyticsInterface =
            AnalyticsHelper.newInstance()

    }

}
