package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An entry of the side menu configured in the app's settings. */
data class SettingsMenu(
    @SerializedName("title")
    @Expose
    val title: String? = null,

    @SerializedName("image")
    @Expose
    val image: String? = null,

    @SerializedName("destination")
    @Expose
    val destination: String? = null,
)
