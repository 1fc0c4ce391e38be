/*
 * Gson-mapped Cordial settings, an Integration subclass: account and channel keys, two endpoint
 * URLs, a String-keyed CustomEventMapping map and a purchase-event flag.
 */
package co.belvirex.app.models.settings.integrations.cordial

import co.belvirex.app.analytics.models.CustomEventMapping
import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, which gives a no-argument constructor, so readers must treat
 * each value as possibly absent.
 */
data class CordialIntegration(
    @SerializedName("accountKey")
    @Expose
    val accountKey: String? = null,

    @SerializedName("channelKey")
    @Expose
    val channelKey: String? = null,

    @SerializedName("eventsStreamUrl")
    @Expose
    val eventsStreamUrl: String? = null,

    @SerializedName("messageHubUrl")
    @Expose
    val messageHubUrl: String? = null,

    @SerializedName("eventMapping")
    @Expose
    val eventMapping: Map<String, CustomEventMapping>? = null,

    @SerializedName("sendPurchaseEvent")
    @Expose
    val sendPurchaseEvent: Boolean? = null
) : Integration()
