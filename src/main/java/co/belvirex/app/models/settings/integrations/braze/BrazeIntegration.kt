package co.belvirex.app.models.settings.integrations.braze

import co.belvirex.app.analytics.models.CustomEventMapping
import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Braze Integration Data Model
 *
 * Relevant Props to note:
 * @property eventMapping -> Custom event mapping configuration. Empty by default
 * */
data class BrazeIntegration(
    @Expose
    @SerializedName("namespace")
    val namespace: String? = null,

    @Expose
    @SerializedName("customExternalID")
    var customExternalID: Boolean? = null,

    @Expose
    @SerializedName("externalIDEmailAddress")
    var externalIDEmailAddress: Boolean? = null,

    @Expose
    @SerializedName("restAPIKey")
    var restApiKey: String? = null,

    @Expose
    @SerializedName("androidAPIKey")
    var androidApiKey: String? = null,

    @Expose
    @SerializedName("endpoint")
    var endpoint: String? = null,

    @Expose
    @SerializedName("eventMapping")
    var eventMapping: Map<String, CustomEventMapping> = mapOf()
) : Integration()
