/*
 * Reads the SMS opt-in settings afresh from the app's integrations on every access, so enablement
 * and frequency always follow the current settings.
 */
package co.belvirex.app.smsoptin

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface

/** SMS opt-in (Attentive), read from the app settings' Attentive integration each time. */
object SmsOptInRepository : SmsOptInRepositoryInterface {

    /**
     * True exactly when the lookup below returns an enabled Attentive integration.
     */
    override fun isEnabled(): Boolean = smsOptInDetails != null

    override val smsOptInDetails: AttentiveIntegration?
        get() = IntegrationHelper.getIntegrationByTypeIfEnabled()

    override val frequency: Int?
        get() = smsOptInDetails?.frequency
}
