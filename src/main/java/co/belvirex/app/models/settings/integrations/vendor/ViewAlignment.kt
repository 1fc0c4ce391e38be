/*
 * Horizontal alignment from JSON; Gson also reads left as START and right as END, besides start,
 * center and end.
 */
package co.belvirex.app.models.settings.integrations.vendor

import com.google.gson.annotations.SerializedName

enum class ViewAlignment {
    @SerializedName(value = "start", alternate = ["left"])
    START,

    @SerializedName("center")
    CENTER,

    @SerializedName(value = "end", alternate = ["right"])
    END
}
