/*
 * Gson model for cart banner settings: a banner type, an image URL and a destination, each a
 * nullable string defaulting to null.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartBannerFields(
    @Expose
    @SerializedName("bannerType") val bannerType: String? = null,
    @Expose
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @Expose
    @SerializedName("destination") val destination: String? = null
)
