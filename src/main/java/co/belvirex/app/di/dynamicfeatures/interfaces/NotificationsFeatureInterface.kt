/*
 * Contract for the notifications feature: Provider.get takes only a context, and the result builds
 * a notifications fragment typed as plain Fragment, not BaseFragment.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import androidx.fragment.app.Fragment

interface NotificationsFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): NotificationsFeatureInterface
    }

    interface Dependencies {
        val context: Context
    }

    fun getNotificationsFragment(): Fragment
}
