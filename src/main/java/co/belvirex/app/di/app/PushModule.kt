/*
 * Maps the push notification helper interface to IterablePushNotificationHelper, which Dagger must
 * be able to construct on its own.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.iterable.IterablePushNotificationHelper
import co.belvirex.app.utils.iterable.IterablePushNotificationHelperInterface
import dagger.Binds
import dagger.Module

@Module
interface PushModule {

    @Binds
    fun providesIterablePushNotificationHelper(iterablePushNotificationHelper: IterablePushNotificationHelper): IterablePushNotificationHelperInterface
}
