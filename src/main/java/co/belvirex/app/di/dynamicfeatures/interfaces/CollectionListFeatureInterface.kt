/*
 * Contract for a collection list feature: Provider.get takes a context-only Dependencies and
 * returns an object that creates the list fragment.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import co.belvirex.app.modules.base.BaseFragment

interface CollectionListFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): CollectionListFeatureInterface
    }

    interface Dependencies {
        val context: Context
    }

    fun getCollectionListFragment(): BaseFragment
}
