package co.belvirex.app.smsoptin

import android.app.Activity
import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.utils.navigation.SmsOptInNavigatorInterface
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface

/**
 * Test stand-in for the SMS opt-in dynamic feature, which is not in this commit: the tests hand it in under the class
 * name `AddressableFeatures.SMS_OPT_IN_FEATURE` loads, as the installed feature module would. SMS opt-in is off.
 */
class SmsOptInFeatureImpl : SmsOptInFeatureInterface {
    object Provider : SmsOptInFeatureInterface.Provider {
        override fun get(dependencies: SmsOptInFeatureInterface.Dependencies) = SmsOptInFeatureImpl()
    }

    override val smsOptInRepository = object : SmsOptInRepositoryInterface {
        override fun isEnabled() = false
        override val smsOptInDetails: AttentiveIntegration? = null
        override val frequency: Int? = null
    }

    override val smsOptInNavigator = object : SmsOptInNavigatorInterface {
        override fun navigateToSmsOptInActivity(activity: Activity, requestCode: Int) {}
    }
}
