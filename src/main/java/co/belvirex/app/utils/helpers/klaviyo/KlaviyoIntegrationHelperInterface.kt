/*
 * Contract for persisting Klaviyo settings, initializing the SDK, and syncing the profile, push
 * token and logout.
 */
package co.belvirex.app.utils.helpers.klaviyo

import co.belvirex.commondomain.commerce.BelvirexCustomer

import com.klaviyo.analytics.Klaviyo

interface KlaviyoIntegrationHelperInterface {
    fun getInstance(): Klaviyo?
    fun init()
    fun persistIntegrationEnabled()
    fun setUser(customer: BelvirexCustomer?)
    fun setPushToken()
    fun logout()
}
