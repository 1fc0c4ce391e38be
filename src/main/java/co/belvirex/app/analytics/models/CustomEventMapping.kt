/*
 * Holds an event name, a string-to-string mapping and static values of any type.
 */
package co.belvirex.app.analytics.models

data class CustomEventMapping(
    val eventName: String,
    val dynamicEventMapping: Map<String, String>,
    val staticData: Map<String, Any>
)
