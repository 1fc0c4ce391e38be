/*
 * Contract for the dashboard feature: Provider.get takes a context-only Dependencies and returns
 * an object that creates the dashboard fragment.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import co.belvirex.app.modules.base.BaseFragment

interface DashboardFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): DashboardFeatureInterface
    }

    interface Dependencies {
        val context: Context
    }

    fun getDashboardFragment(): BaseFragment
}
