/*
 * Gson model of one ad entry in an offers list. Each price appears twice, as a string and as a
 * double under a key with the float prefix. The nested original_data object supplies the
 * shopify_id.
 */
package co.belvirex.app.models.syte

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Ad(
    @SerializedName("bbCategories")
    @Expose
    val bbCategories: List<String>,
    @SerializedName("brand")
    @Expose
    val brand: String,
    @SerializedName("categories")
    @Expose
    val categories: List<String>,
    @SerializedName("description")
    @Expose
    val description: String,
    @SerializedName("floatOriginalPrice")
    @Expose
    val floatOriginalPrice: Double,
    @SerializedName("floatPrice")
    @Expose
    val floatPrice: Double,
    @SerializedName("id")
    @Expose
    val id: String,
    @SerializedName("imageUrl")
    @Expose
    val imageUrl: String,
    @SerializedName("merchant")
    @Expose
    val merchant: String,
    @SerializedName("offer")
    @Expose
    val offer: String,
    @SerializedName("originalPrice")
    @Expose
    val originalPrice: String,
    @SerializedName("original_data")
    @Expose
    val originalData: OriginalData,
    @SerializedName("price")
    @Expose
    val price: String,
    @SerializedName("similarityScore")
    @Expose
    val similarityScore: Double,
    @SerializedName("sku")
    @Expose
    val sku: String
)
