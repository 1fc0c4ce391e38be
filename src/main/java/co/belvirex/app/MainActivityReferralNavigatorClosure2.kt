/*
 * Supplies the referral navigator by reading it from the application singleton's referral feature
 * on each call, without caching it.
 */
package co.belvirex.app

import co.belvirex.app.utils.navigation.ReferralNavigatorInterface

internal object MainActivityReferralNavigatorClosure2 : Function0<ReferralNavigatorInterface> {
    override fun invoke(): ReferralNavigatorInterface =
        BelvirexBaseApplication.instance.referralFeature.referralNavigator
}
