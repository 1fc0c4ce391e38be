package co.belvirex.app.referral

import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface

/** Contact sharing is presented by itself when referral is on, set to auto-present, and the caller's precondition holds. */
class ContactSharingAutoPresentHelper(
    private val referralRepository: ReferralRepositoryInterface
) : ContactSharingAutoPresentHelperInterface {

    override fun shouldAutoPresentContactSharing(precondition: Boolean): Boolean =
        precondition && referralRepository.isEnabled && referralRepository.isAutoPresentEnabled
}
