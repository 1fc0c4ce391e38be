/*
 * Gson model for gift engine settings: an enabled flag plus a metafield namespace and key, a
 * collection id and an image URL.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftEngineFields(
    @Expose
    @SerializedName("enabled") val enabled: Boolean? = null,
    @Expose
    @SerializedName("metafieldNamespace") val metafieldNamespace: String? = null,
    @Expose
    @SerializedName("metafieldKey") val metafieldKey: String? = null,
    @Expose
    @SerializedName("collectionId") val collectionId: String? = null,
    @Expose
    @SerializedName("imageUrl") val imageUrl: String? = null
)
