/*
 * Creates the notifications feature by loading its provider object from a class name and giving it
 * this component. It also exposes the application as a plain Context for the feature's
 * dependencies.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.NotificationsFeatureInterface
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlin.jvm.kotlin

@Module
object NotificationsFeatureModule {

    // The feature lives in a dynamic module, so its provider object is looked up by class name
    @Provides
    @Singleton
    fun notificationsFeatureProvider(notificationsFeatureComponent: NotificationsFeatureComponent): NotificationsFeatureInterface {
        // Singleton scope limits this to one reflective lookup per component; a wrong class name
        // or a non-object class throws here.
        return (Class.forName(AddressableFeatures.NOTIFICATIONS_FEATURE.dynamicFeaturePath).kotlin.objectInstance
                as NotificationsFeatureInterface.Provider).get(notificationsFeatureComponent)
    }

    @JvmStatic
    @Provides
    fun appContextProvider(application: Application): Context {
        return application
    }
}
