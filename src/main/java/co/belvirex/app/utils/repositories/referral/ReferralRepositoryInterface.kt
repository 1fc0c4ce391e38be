/*
 * Declares a referral contract with two enabled flags, offer details, an email-based link lookup
 * and a data-source reset.
 */
package co.belvirex.app.utils.repositories.referral

import co.belvirex.datamodel.models.referral.ReferralOfferDetails

interface ReferralRepositoryInterface {
    val isEnabled: Boolean
    val isAutoPresentEnabled: Boolean
    val offerDetails: ReferralOfferDetails

    suspend fun getReferralLink(email: String): String
    fun resetDataSource()
}
