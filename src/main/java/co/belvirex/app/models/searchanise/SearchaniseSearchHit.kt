/*
 * One search result, holding only the product id as a nullable string.
 */
package co.belvirex.app.models.searchanise

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchaniseSearchHit(
    @Expose @SerializedName("product_id") var productId: String?
)
