/*
 * Gson model for one element of FourSixtyResponse.results, with a main image URL and its list of
 * links.
 */
package co.belvirex.app.ugc.data.integrations.foursixty.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a missing links key yields an empty list instead of null.
 */
data class FourSixtyModel (

    @Expose
    @SerializedName("main_image_url")
    val mainImageUrl: String? = null,

    @Expose
    @SerializedName("links")
    val links: List<FourSixtyLink> = emptyList(),
)
