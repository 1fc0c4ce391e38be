/*
 * Gson model for one entry of FourSixtyModel.links, holding two optional integers and an optional
 * FourSixtyProduct.
 */
package co.belvirex.app.ugc.data.integrations.foursixty.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FourSixtyLink (

    @Expose
    @SerializedName("x")
    val x: Int? = null,

    @Expose
    @SerializedName("y")
    val y: Int? = null,

    @Expose
    @SerializedName("product")
    val product: FourSixtyProduct? = null,
)
