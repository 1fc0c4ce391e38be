/*
 * Wraps a list of cart sync items, null rather than empty when absent.
 */
package co.belvirex.app.models.settings.integrations.cartsync

import co.belvirex.app.models.settings.integrations.cartsync.postCart.CartSyncItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CartSyncResult(
    @Expose
    @SerializedName("items")
    val items: List<CartSyncItem>? = null
) {
    /**
     * Repeats the items field's serialized key.
     */
    object Schema {
        const val ITEMS = "items"
    }
}
