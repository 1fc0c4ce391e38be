/*
 * Contract for the UGC feature: Provider.get receives a context, an optional Glide RequestManager
 * and a UGCListener, and the result exposes a UGC repository and builds a BaseUGCAdapter.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter

import com.bumptech.glide.RequestManager

interface UGCFeatureInterface {

    interface Provider {
        fun get(dependencies: Dependencies): UGCFeatureInterface
    }

    interface Dependencies {
        val context: Context
        fun getGlideManager(): RequestManager?
        fun getUGCListener(): UGCListener
    }

    fun getUGCRepository(): UGCRepositoryInterface

    /**
     * glideManager is nullable, matching the nullable getGlideManager in Dependencies.
     */
    fun getUGCAdapter(glideManager: RequestManager?, ugcListener: UGCListener): BaseUGCAdapter

}
