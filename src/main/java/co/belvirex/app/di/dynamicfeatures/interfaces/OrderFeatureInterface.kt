/*
 * Contract for the orders feature: Provider.get takes only a context, and the result creates the
 * my-orders fragment.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import co.belvirex.app.modules.base.BaseFragment

interface OrderFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): OrderFeatureInterface
    }

    interface Dependencies {
        val context: Context
    }

    fun getMyOrdersFragment(): BaseFragment
}
