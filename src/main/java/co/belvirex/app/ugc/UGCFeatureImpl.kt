/*
 * Builds the UGC feature from its dependencies. It returns the shared UGC repository and creates
 * gallery adapters. When no Glide request manager is passed in, it falls back to one tied to the
 * dependencies' context.
 */
package co.belvirex.app.ugc

import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface
import co.belvirex.app.ugc.data.UGCRepository
import co.belvirex.app.ugc.ui.UGCAdapter
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The UGC feature, loaded by class name (AddressableFeatures.UGC_FEATURE): its repository and the gallery's adapter.
 */
class UGCFeatureImpl(private val dependencies: UGCFeatureInterface.Dependencies) : UGCFeatureInterface {

    object Provider : UGCFeatureInterface.Provider {
        override fun get(dependencies: UGCFeatureInterface.Dependencies): UGCFeatureInterface = UGCFeatureImpl(dependencies)
    }

    override fun getUGCRepository(): UGCRepositoryInterface = UGCRepository

    /**
     * A RequestManager from the caller is used first, so image loads follow that caller's
     * lifecycle; only a null one falls back to the dependencies' context.
     */
    override fun getUGCAdapter(glideManager: RequestManager?, ugcListener: UGCListener): BaseUGCAdapter =
        UGCAdapter(glideManager ?: Glide.with(dependencies.context), ugcListener)
}
