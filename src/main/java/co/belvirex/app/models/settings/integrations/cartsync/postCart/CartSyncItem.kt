/*
 * Models one cart line for Gson: an item id, a variant id and a quantity, each serialized under a
 * key from Schema.
 */
package co.belvirex.app.models.settings.integrations.cartsync.postCart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CartSyncItem(
    @SerializedName(Schema.ID)
    @Expose
    val id: String,

    @SerializedName(Schema.VARIANT_ID)
    @Expose
    val variantId: String,

    @SerializedName(Schema.QUANTITY)
    @Expose
    val quantity: Int,
) {

    /**
     * These are constants because annotation arguments such as SerializedName must be compile-time
     * values.
     */
    object Schema {
        const val ID = "id"
        const val VARIANT_ID = "variant_id"
        const val QUANTITY = "quantity"
    }

}
