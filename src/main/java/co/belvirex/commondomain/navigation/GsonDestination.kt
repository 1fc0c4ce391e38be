/*
 * Holds a navigation destination read by Gson, where only fields marked for exposure are read, and
 * converts it into the shared Destination model.
 */
package co.belvirex.commondomain.navigation

import co.belvirex.multiplatform.models.appconfig.Destination
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GsonDestination(
    @Expose
    @SerializedName("type")
    val type: GsonDestinationType? = null,

    @Expose
    @SerializedName("url")
    val url: String? = null,
) {
    fun toDestination(): Destination {
        return Destination(
            type = when (type) {
                GsonDestinationType.INTERNAL -> Destination.Type.INTERNAL
                GsonDestinationType.WEB -> Destination.Type.WEB
                null -> null
            },
            url = url
        )
    }
}
