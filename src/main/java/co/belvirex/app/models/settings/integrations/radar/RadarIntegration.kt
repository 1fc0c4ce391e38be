/*
 * Holds Radar settings that Gson maps from camelCase JSON keys: user metadata mappings, a location
 * permission dialog title, a re-opt-in flag and an interval in days.
 */
package co.belvirex.app.models.settings.integrations.radar

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The constructor defaults to an empty mapping list. The other three values are nullable, so
 * callers must handle them when they are unset.
 */
class RadarIntegration (
    @Expose @SerializedName("userMetadata") val metadataMappings: List<MetadataMappings> = listOf(),
    @Expose @SerializedName("locationPermissionsDialogTitle") val locationPermissionsDialogTitle: String? = null,
    @Expose @SerializedName("shouldDisplayLocationReOptIn") val shouldDisplayLocationReOptIn: Boolean? = null,
    @Expose @SerializedName("locationReOptInIntervalDays") val locationReOptInIntervalDays: Int? = null,
) : Integration()
