/*
 * Declares referral navigation: opening the referral activity with an optional title, URL and
 * result code, and showing the contact list fragment for an offer through a NavController.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import androidx.navigation.NavController
import co.belvirex.datamodel.models.referral.ReferralOffer

interface ReferralNavigatorInterface {
    fun navigateToReferralActivity(
        activity: Activity,
        title: String? = null,
        url: String? = null,
        resultCode: Int? = null
    )
    fun navigateToContactListFragment(
        navController: NavController,
        referralOffer: ReferralOffer
    )
}
