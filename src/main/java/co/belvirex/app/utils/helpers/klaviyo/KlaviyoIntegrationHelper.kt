/*
 * Links the app's stored Klaviyo integration settings to the Klaviyo SDK.
 * persistIntegrationEnabled copies the integration's enabled flag and key into preferences. init
 * later reads them and initializes the SDK only when both allow it. getInstance returns Klaviyo
 * only after that, so setUser, setPushToken and logout have no effect before init succeeds.
 * setUser maps the customer to a Profile and then requests the Firebase push token for it.
 */
package co.belvirex.app.utils.helpers.klaviyo

import android.app.Application
import android.content.Context

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.google.firebase.messaging.FirebaseMessaging
import com.klaviyo.analytics.Klaviyo
import com.klaviyo.analytics.model.Profile
import com.klaviyo.analytics.model.ProfileKey

import javax.inject.Inject

class KlaviyoIntegrationHelper @Inject constructor(
    val analyticsHelper: AnalyticsInterface,
    var application: Application,
    val buildConfigUtil: BuildConfigUtil,
    val context: Context,
    private val integrationHelper: IntegrationHelper,
    private val preferencesHelper: PreferencesHelperInterface
): KlaviyoIntegrationHelperInterface {

    /**
     * Set to true only in init and never reset to false.
     */
    private var initialized = false


    override fun getInstance(): Klaviyo? {
        return if(initialized){
            Klaviyo
        } else {
            null
        }

    }

    override fun init() {

        // The !! relies on this check; a missing or blank key, or a disabled integration, leaves
        // the SDK uninitialized.
        if (!preferencesHelper.klaviyoApiKey.isNullOrBlank() && preferencesHelper.isKlaviyoEnabled) {
            Klaviyo.initialize(preferencesHelper.klaviyoApiKey!!, context)
            initialized = true
        }
    }

    override fun persistIntegrationEnabled() {
        // If the integration is absent, the flag is stored as false and the key as null.
        preferencesHelper.isKlaviyoEnabled = integrationHelper.getIntegration(IntegrationValues.KLAVIYO)?.enabled.orFalse()
        preferencesHelper.klaviyoApiKey = integrationHelper.getIntegration(IntegrationValues.KLAVIYO)?.key
    }

    override fun setUser(customer: BelvirexCustomer?) {

        if(!initialized){
            return
        }

        customer?.let {
            val profile = mapToKlaviyoProfile(customer)

            profile?.let {
                getInstance()?.setProfile(profile)

                setPushToken()

            }
        }
    }

    /**
     * The token arrives asynchronously and is applied only on success; it is dropped if Klaviyo is
     * not initialized when it arrives.
     */
    override fun setPushToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            getInstance()?.setPushToken(it)
        }
    }

    override fun logout() {
        getInstance()?.resetProfile()
    }

    private fun mapToKlaviyoProfile(customer: BelvirexCustomer): Profile {
        return Profile(
            customer.id,
            customer.email,
        ).apply {
            // Missing address and name fields are sent as empty strings rather than left out.
            setProperty(ProfileKey.ADDRESS1, customer.address?.street.orEmpty())
            setProperty(ProfileKey.ADDRESS2, customer.address?.unit.orEmpty())
            setProperty(ProfileKey.CITY, customer.address?.city.orEmpty())
            setProperty(ProfileKey.COUNTRY, customer.address?.countryName.orEmpty())
            setProperty(ProfileKey.ORGANIZATION, customer.address?.company.orEmpty())
            setProperty(ProfileKey.ZIP, customer.address?.zipcode.orEmpty())
            setProperty(ProfileKey.LAST_NAME, customer.lastName.orEmpty())
            setProperty(ProfileKey.FIRST_NAME, customer.firstName.orEmpty())
        }
    }

    companion object {
        const val API_KEY_HEADER = "Klaviyo-API-Key"
    }
}
