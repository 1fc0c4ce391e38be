/*
 * Contract for the referral feature, which offers no fragment: Provider.get takes only a context,
 * and the result exposes a referral repository, a referral navigator and a helper for presenting
 * contact sharing.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface

interface ReferralFeatureInterface {
    interface Provider {
        fun get(dependencies: Dependencies): ReferralFeatureInterface
    }

    interface Dependencies {
        val context: Context
    }

    val referralRepository: ReferralRepositoryInterface

    val referralNavigator: ReferralNavigatorInterface

    val contactSharingAutoPresentHelper: ContactSharingAutoPresentHelperInterface
}
