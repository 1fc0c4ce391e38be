/*
 * Exposes whether SMS opt-in is on, its integration details and an optional frequency.
 */
package co.belvirex.app.utils.repositories.smsoptin

import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration

interface SmsOptInRepositoryInterface {
    fun isEnabled(): Boolean
    val smsOptInDetails: AttentiveIntegration?
    val frequency: Int?
}
