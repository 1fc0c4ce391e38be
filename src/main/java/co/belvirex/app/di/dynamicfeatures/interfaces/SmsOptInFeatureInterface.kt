/*
 * Contract for the SMS opt-in feature: Provider.get takes only a context, and the result exposes
 * an opt-in repository and an opt-in navigator, with no fragment.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import co.belvirex.app.utils.navigation.SmsOptInNavigatorInterface
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface

interface SmsOptInFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): SmsOptInFeatureInterface
    }

    interface Dependencies {
        val context: Context
    }

    val smsOptInRepository: SmsOptInRepositoryInterface

    val smsOptInNavigator: SmsOptInNavigatorInterface
}
