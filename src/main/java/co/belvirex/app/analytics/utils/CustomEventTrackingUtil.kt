/*
 * Builds a custom event name and property map from an analytics event, or returns null when no
 * mapping exists for the mapped event name or that mapping's name is empty. Each parameter key is
 * passed through nameMapper and renamed through the mapping's dynamic table, and keys with no
 * entry there are dropped.
 */
package co.belvirex.app.analytics.utils

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.models.CustomEventMapping

object CustomEventTrackingUtil {

    fun createEventProperties(
        event: AnalyticsEvents,
        parameters: Map<String, Any?>,
        eventMapping: Map<String, CustomEventMapping>,
        nameMapper: (String) -> String
    ): Pair<String, Map<String, Any?>>? {
        val eventMappingObject = eventMapping[nameMapper(event.name)] ?: return null
        val eventName = eventMappingObject.eventName

        if (eventName.isEmpty()) {
            return null
        }

        val properties = mutableMapOf<String, Any?>()

        fun addProperty(key: String, value: Any?) {
            val mappedKey = nameMapper(key)
            val mappedValue = eventMappingObject.dynamicEventMapping[mappedKey]
            if (mappedValue != null) {
                properties[mappedValue] = value
            }
        }

        for ((key, value) in parameters) {
            addProperty(key, value)
        }
        // Static data goes in last, so it overrides any dynamic value under the same key.
        properties.putAll(eventMappingObject.staticData)

        return eventName to properties
    }

}
