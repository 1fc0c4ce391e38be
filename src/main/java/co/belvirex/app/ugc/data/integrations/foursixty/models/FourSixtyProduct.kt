/*
 * Gson model for the product inside a FourSixtyLink; @SerializedName maps the snake_case keys
 * remote_id and image_url to camelCase properties.
 */
package co.belvirex.app.ugc.data.integrations.foursixty.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable Strings with null defaults, so price is kept as text rather than parsed
 * as a number.
 */
data class FourSixtyProduct (

    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("remote_id")
    val remoteId: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("price")
    val price: String? = null,

    @Expose
    @SerializedName("image_url")
    val imageUrl: String? = null
)
