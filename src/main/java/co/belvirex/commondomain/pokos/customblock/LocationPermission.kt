/*
 * Location permission states with a separate approximate grant; Gson maps each constant to the
 * camel-case string in its annotation.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.SerializedName

enum class LocationPermission {
    @SerializedName("notDetermined")
    NOT_DETERMINED,
    @SerializedName("granted")
    GRANTED,
    @SerializedName("grantedApproximate")
    GRANTED_APPROXIMATE,
    @SerializedName("denied")
    DENIED
}
