/*
 * Lists a drop's lifecycle states, read from lowercase JSON strings.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.SerializedName

enum class DropStatus {
    @SerializedName("scheduled")
    SCHEDULED, @SerializedName("live")
    LIVE, @SerializedName("past")
    PAST
}
