package co.belvirex.app.referral

import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface

/**
 * The referral feature, loaded by class name (AddressableFeatures.REFERRAL_FEATURE): Talkable's settings, and the
 * navigator to the referral module's screens, which are not in this commit.
 */
class ReferralFeatureImpl : ReferralFeatureInterface {

    override val referralRepository = ReferralRepository

    override val referralNavigator = ReferralNavigator

    override val contactSharingAutoPresentHelper = ContactSharingAutoPresentHelper(referralRepository)

    object Provider : ReferralFeatureInterface.Provider {
        override fun get(dependencies: ReferralFeatureInterface.Dependencies) = ReferralFeatureImpl()
    }
}
