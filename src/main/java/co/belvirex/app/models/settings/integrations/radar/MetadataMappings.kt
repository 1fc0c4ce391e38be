/*
 * Holds the key and value of one userMetadata entry in RadarIntegration. Either may be null.
 */
package co.belvirex.app.models.settings.integrations.radar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetadataMappings(
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("value") val value: String?= null
)
