/*
 * Describes one image in a Gson-parsed Yotpo UGC payload; every field is nullable with a null
 * default, so any key missing from the JSON reads as null.
 */
package co.belvirex.app.ugc.data.integrations.yotpo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoUGCImage(
    @Expose
    @SerializedName("source")
    val source: String? = null,

    @Expose
    @SerializedName("image_id")
    val imageId: String? = null,

    @Expose
    @SerializedName("original_image_url")
    val originalImageUrl: String? = null,

    @Expose
    @SerializedName("tagged_products")
    val taggedProducts: List<YotpoUGCProduct>? = null,
) {
    /**
     * Schema mirrors each SerializedName key as a constant.
     */
    object Schema {
        const val SOURCE = "source"
        const val IMAGE_ID = "image_id"
        const val ORIGINAL_IMAGE_URL = "original_image_url"
        const val TAGGED_PRODUCTS = "tagged_products"
    }
}
