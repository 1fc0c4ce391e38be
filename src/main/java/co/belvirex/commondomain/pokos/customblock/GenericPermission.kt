/*
 * Permission states that Gson reads and writes as the camel-case strings in each annotation.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.SerializedName

enum class GenericPermission {
    @SerializedName("notDetermined")
    NOT_DETERMINED,
    @SerializedName("granted")
    GRANTED,
    @SerializedName("denied")
    DENIED
}
