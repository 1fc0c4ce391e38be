/*
 * Declares the analytics tracking callback a custom block can raise, with a sealed family of
 * exceptions for events it rejects.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.exceptions.ActionException
import com.google.gson.JsonObject

interface AnalyticsActionsInterface {
    @Throws(
        AnalyticsActionsException.InvalidEventName::class,
        AnalyticsActionsException.MissingProperty::class
    )
    suspend fun onAnalyticsTrack(
        eventName: String,
        properties: JsonObject
    )

    /**
     * Sealed, so a when over InvalidEventName and MissingProperty is exhaustive; each builds its
     * message from the event name or property it was given.
     */
    sealed class AnalyticsActionsException(message: String) : ActionException(message) {
        class InvalidEventName(eventName: String) :
            AnalyticsActionsException("Invalid event name $eventName")

        class MissingProperty(property: String) :
            AnalyticsActionsException("Missing event property $property")
    }
}
