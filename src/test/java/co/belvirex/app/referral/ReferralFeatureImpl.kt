package co.belvirex.app.referral

import android.app.Activity
import androidx.navigation.NavController
import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface
import co.belvirex.datamodel.models.referral.ReferralOffer
import co.belvirex.datamodel.models.referral.ReferralOfferDetails

/**
 * Test stand-in for the referral dynamic feature, which is not in this commit: the tests hand it in under the class
 * name `AddressableFeatures.REFERRAL_FEATURE` loads, as the installed feature module would. Referral is off.
 */
class ReferralFeatureImpl : ReferralFeatureInterface {
    object Provider : ReferralFeatureInterface.Provider {
        override fun get(dependencies: ReferralFeatureInterface.Dependencies) = ReferralFeatureImpl()
    }

    override val referralRepository = object : ReferralRepositoryInterface {
        override val isEnabled = false
        override val isAutoPresentEnabled = false
        override val offerDetails get() = error("referral is off")
        override suspend fun getReferralLink(email: String) = error("referral is off")
        override fun resetDataSource() {}
    }

    val openedReferrals = mutableListOf<String?>()

    override val referralNavigator = object : ReferralNavigatorInterface {
        override fun navigateToReferralActivity(activity: Activity, title: String?, url: String?, resultCode: Int?) {
            openedReferrals += title
        }
        override fun navigateToContactListFragment(navController: NavController, referralOffer: ReferralOffer) {}
    }

    override val contactSharingAutoPresentHelper = object : ContactSharingAutoPresentHelperInterface {
        override fun shouldAutoPresentContactSharing(precondition: Boolean) = false
    }
}
