// Stand-in for the Klaviyo Android SDK's models (com.klaviyo.analytics.model, not served here): written from the
// app's uses (co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelper, utils/analytics/KlaviyoAnalyticsManager,
// analytics/propertyproviders/KlaviyoAnalyticsPropertyProvider).
package com.klaviyo.analytics.model

import java.io.Serializable

enum class ProfileKey { ADDRESS1, ADDRESS2, CITY, COUNTRY, ORGANIZATION, ZIP, LAST_NAME, FIRST_NAME }

class Profile(val externalId: String?, val email: String?) {
    private val values = mutableMapOf<ProfileKey, String>()
    val properties: Map<ProfileKey, String>
        get() = values.toMap()

    fun setProperty(key: ProfileKey, value: String): Profile = apply { values[key] = value }
}

/** A metric's name; CUSTOM carries the app's own event title. */
sealed class EventMetric(val name: String) {
    class CUSTOM(name: String) : EventMetric(name)
}

/** A property's name; VALUE is the event's monetary value. */
sealed class EventKey(val name: String) {
    object VALUE : EventKey("value")
    class CUSTOM(name: String) : EventKey(name)
}

class Event(val metric: EventMetric) {
    private val values = mutableMapOf<String, Serializable>()
    val properties: Map<String, Serializable>
        get() = values.toMap()

    fun setProperty(key: EventKey, value: Serializable): Event = apply { values[key.name] = value }
}
