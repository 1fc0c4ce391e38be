/*
 * Maps the JSON strings "internal" and "web" onto destination kinds.
 */
package co.belvirex.commondomain.navigation

import com.google.gson.annotations.SerializedName

enum class GsonDestinationType {
    @SerializedName("internal")
    INTERNAL,

    @SerializedName("web")
    WEB
}
