/*
 * Loads the UGC feature reflectively and hands it this component as dependencies. The component
 * also exposes Context, a Glide RequestManager and a UGCListener to the graph.
 */
package co.belvirex.app.di.dynamicfeatures.dagger

import android.app.Application
import android.content.Context
import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface
import co.belvirex.app.modules.base.BaseUGCFragment
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commondomain.enums.dagger.AddressableFeatures
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
object UGCFeatureModule {

    @Provides
    @Singleton
    fun ugcFeatureProvider(
        ugcFeatureComponent: UGCFeatureComponent
    ): UGCFeatureInterface {
        // @Singleton limits this lookup to once per component, and Class.forName throws if the
        // class in AddressableFeatures is absent.
        return Class.forName(
            AddressableFeatures.UGC_FEATURE.dynamicFeaturePath
        ).kotlin.objectInstance.run {
            // Only a Kotlin object implementing Provider passes this cast; anything else makes it
            // throw.
            this as UGCFeatureInterface.Provider
            get(ugcFeatureComponent)
        }
    }

    /**
     * Context requests are served by the bound Application.
     */
    @Provides
    @JvmStatic
    fun appContextProvider(application: Application): Context = application

    /**
     * Uses the application context, so Glide ties requests from this RequestManager to the
     * application lifecycle rather than to any Activity or Fragment.
     */
    @Provides
    @JvmStatic
    fun glideManagerProvider(application: Application): RequestManager = Glide.with(application.applicationContext)

    /**
     * This method is unscoped, so each injection point needing a UGCListener gets a new
     * BaseUGCFragment instead of a shared one.
     */
    @Provides
    @JvmStatic
    fun ugcListenerProvider(): UGCListener = BaseUGCFragment()
}
