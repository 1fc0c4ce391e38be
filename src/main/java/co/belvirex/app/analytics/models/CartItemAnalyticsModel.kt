/*
 * Holds one cart line for analytics and turns lists of them into JSON array strings through Gson.
 * Each companion function builds one JsonObject per item, in list order, and passes the list to
 * gson.toJson.
 */
package co.belvirex.app.analytics.models

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.math.BigDecimal

data class CartItemAnalyticsModel(
    val id: String?,
    val variantId: String?,
    val variantName: String,
    val handle: String?,
    val price: BigDecimal?,
    val count: Int,
    val sku: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val productName: String? = null,
    val productType: String? = null,
    val attributes: Map<String, String>? = null,
    val mutableAttributes: Map<String, String>? = null
) {
    companion object {
        fun toJson(cartItems: List<CartItemAnalyticsModel>, gson: Gson): String {
            val jsonList = mutableListOf<JsonObject>()

            cartItems.forEach { cartItem ->

                val id = cartItem.id ?: return ""

                val parsed = JsonObject().apply {
                    addProperty("id", id)
                    addProperty("product_name", cartItem.productName)
                    addProperty("quantity", cartItem.count)
                    // A null product name or price is written as JSON null, so the key is kept.
                    addProperty("price", cartItem.price)
                }

                jsonList.add(parsed)
            }

            // An empty cartItems list yields the text [].
            return gson.toJson(jsonList)
        }

        // e.g. [{id: '??' , quantity: 13}
        fun toIdAndCountJson(
            cartItems: List<CartItemAnalyticsModel>,
            gson: Gson
        ): String {

            val jsonList = mutableListOf<JsonObject>()

            cartItems.forEach { cartItem ->

                val id = cartItem.id ?: return ""

                val count = cartItem.count

                val parsed = JsonObject().apply {
                    addProperty("id", id)
                    addProperty("quantity", count)
                }

                jsonList.add(parsed)
            }

            return gson.toJson(jsonList)
        }
    }
}
