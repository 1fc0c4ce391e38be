/*
 * Describes the JSON that Gson reads from an Iterable push message's payload entry: optional
 * product, collection and variant ids, plus nested itbl data, with key names kept in Schema.
 */
package co.belvirex.app.utils.iterable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IterablePayload(
    @Expose
    @SerializedName(Schema.ITBL_DATA)
    val itblData: IterableData? = null,
    @Expose
    @SerializedName(Schema.ITBL_PRODUCT_ID)
    val productId: String? = null,
    @Expose
    @SerializedName(Schema.ITBL_COLLECTION_ID)
    val collectionId: String? = null,
    @Expose
    @SerializedName(Schema.ITBL_VARIANT_ID)
    val variantId: String? = null,
) {

    /**
     * These keys also serve as lookup keys in the push message's data map.
     */
    object Schema {
        const val ITBL_DATA: String = "itbl"
        const val ITBL_PAYLOAD: String = "payload"
        const val ITBL_PRODUCT_ID: String = "productId"
        const val ITBL_COLLECTION_ID: String = "collectionId"
        const val ITBL_VARIANT_ID: String = "variantId"
        const val ITBL_MESSAGE_ID: String = "messageId"
    }
}
