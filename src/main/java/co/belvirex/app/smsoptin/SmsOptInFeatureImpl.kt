package co.belvirex.app.smsoptin

import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface

/**
 * The SMS opt-in feature, loaded by class name (AddressableFeatures.SMS_OPT_IN_FEATURE): Attentive's settings, and the
 * navigator to the SMS opt-in module's screen, which is not in this commit.
 */
class SmsOptInFeatureImpl : SmsOptInFeatureInterface {

    override val smsOptInRepository = SmsOptInRepository

    override val smsOptInNavigator = SmsOptInNavigator

    object Provider : SmsOptInFeatureInterface.Provider {
        override fun get(dependencies: SmsOptInFeatureInterface.Dependencies) = SmsOptInFeatureImpl()
    }
}
