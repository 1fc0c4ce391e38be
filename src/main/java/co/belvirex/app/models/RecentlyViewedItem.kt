/*
 * Holds a viewed product id and time, which Gson maps to the product_id and time_viewed keys.
 */
package co.belvirex.app.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecentlyViewedItem(
    @SerializedName("product_id")
    @Expose
    val productId: String?,
    @SerializedName("time_viewed")
    @Expose
    val timeViewed: Long
)
