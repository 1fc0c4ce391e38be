/*
 * Pairs pagination details with the image list of one Yotpo UGC page; both fields are non-null and
 * have no defaults.
 */
package co.belvirex.app.ugc.data.integrations.yotpo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoUGCResponse(
    @Expose
    @SerializedName("pagination")
    val pagination: YotpoUGCPagination,

    @Expose
    @SerializedName("images")
    val images: List<YotpoUGCImage>,
) {
    object Schema {
        const val PAGINATION = "pagination"
        const val IMAGES = "images"
    }
}
