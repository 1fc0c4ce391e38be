package co.belvirex.app.models.settings.integrations.search.syte

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Integration config for syte
 *
 * @property syteSocialFeedImages list of images to showcase in the syte social feed page
 */
data class SyteCustomFields(
    @Expose
    @SerializedName("accountId")
    val accountId: String,
    @Expose
    @SerializedName("apiKey")
    val apiKey: String,
    @Expose
    @SerializedName("syteImageLandingPage")
    val syteImageLandingPage: String,
    @Expose
    @SerializedName("syteSocialFeedImages")
    val syteSocialFeedImages: List<String>
)
