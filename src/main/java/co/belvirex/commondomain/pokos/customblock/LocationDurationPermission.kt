/*
 * Location permission duration states; Gson maps WHILE_USING to "whileUsingApp" and the others to
 * camel-case forms of their names.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.SerializedName

enum class LocationDurationPermission {
    @SerializedName("notDetermined")
    NOT_DETERMINED,
    @SerializedName("whileUsingApp")
    WHILE_USING,
    @SerializedName("always")
    ALWAYS,
    @SerializedName("denied")
    DENIED
}
