/*
 * Gson model wrapping the shopify_id string found under original_data.
 */
package co.belvirex.app.models.syte

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OriginalData(
    @SerializedName("shopify_id")
    @Expose
    val shopifyId: String
)
