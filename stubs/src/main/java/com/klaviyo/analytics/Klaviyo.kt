// Stand-in for the Klaviyo Android SDK's analytics entry point (com.klaviyo.analytics.Klaviyo, not served here):
// written from the app's calls (co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelper,
// utils/analytics/KlaviyoAnalyticsManager, MainActivity). It keeps the key, profile and push token and records the
// events it is given (and an "Opened Push" event for an app opened from a Klaviyo push); it sends nothing.
package com.klaviyo.analytics

import android.content.Context
import android.content.Intent
import com.klaviyo.analytics.model.Event
import com.klaviyo.analytics.model.EventMetric
import com.klaviyo.analytics.model.Profile

object Klaviyo {
    var apiKey: String? = null
        private set
    private var currentProfile: Profile? = null
    private var currentPushToken: String? = null
    val profile: Profile?
        get() = currentProfile
    val pushToken: String?
        get() = currentPushToken

    private val createdEvents = mutableListOf<Event>()
    val events: List<Event>
        get() = synchronized(createdEvents) { createdEvents.toList() }

    fun initialize(apiKey: String, applicationContext: Context): Klaviyo = apply { this.apiKey = apiKey }

    fun setProfile(profile: Profile): Klaviyo = apply { currentProfile = profile }

    fun setPushToken(pushToken: String): Klaviyo = apply { currentPushToken = pushToken }

    /** Forgets the profile; the push token stays with the device. */
    fun resetProfile(): Klaviyo = apply { currentProfile = null }

    /** An intent from a Klaviyo push carries the push's data, with its "_k" tracking key. */
    fun handlePush(intent: Intent?): Klaviyo = apply {
        if (intent?.extras?.containsKey(KLAVIYO_KEY) == true) createEvent(Event(EventMetric.CUSTOM(OPENED_PUSH)))
    }

    fun createEvent(event: Event): Klaviyo = apply { synchronized(createdEvents) { createdEvents += event } }

    private const val KLAVIYO_KEY = "_k"
    private const val OPENED_PUSH = "Opened Push"
}
