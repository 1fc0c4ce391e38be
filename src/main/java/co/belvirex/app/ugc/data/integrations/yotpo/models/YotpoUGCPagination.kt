/*
 * Holds the page number, page size and total count reported alongside the images in a
 * YotpoUGCResponse; none of the three has a default.
 */
package co.belvirex.app.ugc.data.integrations.yotpo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoUGCPagination(
    @Expose
    @SerializedName("page")
    val page: Int,

    @Expose
    @SerializedName("per_page")
    val perPage: Int,

    @Expose
    @SerializedName("total")
    val total: Int,
) {
    object Schema {
        const val PAGE = "page"
        const val PER_PAGE = "per_page"
        const val TOTAL = "total"
    }
}
