/*
 * Contract for the store locator feature, whose fragment is built for a StoreSelectionMode passed
 * in by the caller.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode

interface StoreLocatorFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): StoreLocatorFeatureInterface
    }

    interface Dependencies {
        val context: Context
        /**
         * The host also supplies a StoreSelectionMode through Dependencies, separate from the mode
         * given to getStoreLocatorFragment.
         */
        fun getStoresViewMode(): StoreSelectionMode
    }

    fun getStoreLocatorFragment(storeSelectionMode: StoreSelectionMode): BaseFragment
}
