package co.belvirex.app.referral

import android.app.Activity
import androidx.navigation.NavController
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.datamodel.models.referral.ReferralOffer

/** Opens the referral module's screen by class name, as the app opens its other modules' screens. */
object ReferralNavigator : ReferralNavigatorInterface {

    override fun navigateToReferralActivity(activity: Activity, title: String?, url: String?, resultCode: Int?) {
        val intent = AddressableActivities.REFERRAL_ACTIVITY.getIntentFor(activity.packageName)
            .putExtra("title", title)
            .putExtra("url", url)
        if (resultCode != null) activity.startActivityForResult(intent, resultCode) else activity.startActivity(intent)
    }

    // The contact list is a screen of the referral module, which has no destination in this commit's navigation graph
    override fun navigateToContactListFragment(navController: NavController, referralOffer: ReferralOffer) {}
}
