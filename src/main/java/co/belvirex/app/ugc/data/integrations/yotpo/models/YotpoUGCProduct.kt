/*
 * Describes a product tagged on a YotpoUGCImage, parsed by Gson from snake_case JSON keys; all
 * five fields are nullable strings defaulting to null.
 */
package co.belvirex.app.ugc.data.integrations.yotpo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoUGCProduct(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("domain_key")
    val domainKey: String? = null,

    @Expose
    @SerializedName("product_url")
    val productUrl: String? = null,

    @Expose
    @SerializedName("image_url")
    val imageUrl: String? = null
) {
    /**
     * Keep these constants in step with the SerializedName keys above.
     */
    object Schema {
        const val ID = "id"
        const val NAME = "name"
        const val DOMAIN_KEY = "domain_key"
        const val PRODUCT_URL = "product_url"
        const val IMAGE_URL = "image_url"
    }
}
