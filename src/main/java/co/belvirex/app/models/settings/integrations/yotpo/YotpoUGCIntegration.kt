/*
 * Carries a single album setting, read from the JSON key stored in Schema.ALBUM, and null when
 * absent.
 */
package co.belvirex.app.models.settings.integrations.yotpo

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoUGCIntegration(
    @SerializedName(Schema.ALBUM)
    @Expose
    var album: String? = null,
) : Integration() {
    /**
     * SerializedName needs a compile-time constant, which const val supplies.
     */
    object Schema {
        const val ALBUM = "album"
    }
}
