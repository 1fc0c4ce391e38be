// Stand-in for the Cordial SDK's event property value (the SDK is not served here): written from
// co.belvirex.app.utils.analytics.CordialAnalyticsManager, which sends every value as a string.
package com.cordial.feature.sendevent.model.property

sealed class PropertyValue {
    class StringProperty(value: String) : PropertyValue()
}
