package co.belvirex.app.referral

import co.belvirex.app.models.settings.TalkableIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface
import co.belvirex.datamodel.models.referral.ReferralOfferDetails

/** Referral (Talkable), read from the app settings' Talkable integration each time. */
object ReferralRepository : ReferralRepositoryInterface {

    private val talkable: TalkableIntegration?
        get() = IntegrationHelper.getIntegrationByTypeIfEnabled()

    override val isEnabled: Boolean
        get() = talkable != null

    override val isAutoPresentEnabled: Boolean
        get() = talkable?.autoPresent == true

    override val offerDetails: ReferralOfferDetails
        get() = ReferralOfferDetails(talkable?.customImage, talkable?.onboardingText, talkable?.shareMessage, talkable?.shareIntent)

    // The referral link is made by the referral module's screens, which are not in this commit
    override suspend fun getReferralLink(email: String): String =
        throw UnsupportedOperationException("the referral module is not in this commit")

    // Nothing is kept between reads of the settings
    override fun resetDataSource() {}
}
