// Stand-in for the Klaviyo Android SDK's models (com.klaviyo.analytics.model, not served here): written from the
// app's uses (co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelper, utils/analytics/KlaviyoAnalyticsManager,
// analytics/propertyproviders/KlaviyoAnalyticsPropertyProvider).
package com.klaviyo.analytics.model

import java.io.Serializable

enum class ProfileKey { ADDRESS1, ADDRESS2, CITY, COUNTRY, ORGANIZATION, ZIP, LAST_NAME, FIRST_NAME }

class Profile(externalId: String?, email: String?) {
    fun setProperty(key: ProfileKey, value: String): Profile = this
}

/** A metric's name; CUSTOM carries the app's own event title. */
sealed class EventMetric {
    class CUSTOM(name: String) : EventMetric()
}

/** A property's name; VALUE is the event's monetary value. */
sealed class EventKey(val name: String) {
    object VALUE : EventKey("value")
    class CUSTOM(name: String) : EventKey(name)
}

class Event(metric: EventMetric) {
    fun setProperty(key: EventKey, value: Serializable): Event = this
}
