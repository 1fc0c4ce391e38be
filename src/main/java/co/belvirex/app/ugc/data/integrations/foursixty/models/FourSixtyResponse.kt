/*
 * Gson model for the top-level FourSixty reply, pairing an optional count with the list of
 * FourSixtyModel results.
 */
package co.belvirex.app.ugc.data.integrations.foursixty.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * results defaults to an empty list, so a reply without that key gives no models.
 */
data class FourSixtyResponse (

    @Expose
    @SerializedName("count")
    val count: Int? = null,

    @Expose
    @SerializedName("results")
    val results: List<FourSixtyModel> = emptyList()

)
