// Stand-in for the Klaviyo Android SDK's analytics entry point (com.klaviyo.analytics.Klaviyo, not served here):
// written from the app's calls (co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelper,
// utils/analytics/KlaviyoAnalyticsManager, MainActivity). It keeps the push token; the profile, events and opened
// pushes it is given go nowhere (Klaviyo's service is not here).
package com.klaviyo.analytics

import android.content.Context
import android.content.Intent
import com.klaviyo.analytics.model.Event
import com.klaviyo.analytics.model.Profile

object Klaviyo {
    var pushToken: String? = null
        private set

    fun initialize(apiKey: String, applicationContext: Context): Klaviyo = this

    fun setProfile(profile: Profile): Klaviyo = this

    fun setPushToken(pushToken: String): Klaviyo = apply { this.pushToken = pushToken }

    fun resetProfile(): Klaviyo = this

    fun handlePush(intent: Intent?): Klaviyo = this

    fun createEvent(event: Event): Klaviyo = this
}
