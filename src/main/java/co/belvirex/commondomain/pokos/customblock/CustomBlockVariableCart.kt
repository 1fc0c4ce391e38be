/*
 * Describes a cart as immutable values in which every field defaults to null, so a cart can be
 * built from whatever subset of its data is known.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Model specifying the cart fields that can be injected into a Custom Block.
 */
data class CustomBlockVariableCart(
    val id: String? = null,
    val subtotal: BigDecimal? = null,
    val currency: String? = null,
    val items: List<CustomBlockVariableCartItem>? = null,
    val discounts: List<String>? = null,
    val note: String? = null,
    val attributes: List<Attribute>? = null
) {
    companion object {
        const val CART_KEY = "cart"
    }

    /**
     * Unlike the cart's own fields, key and value are required, and Gson reads and writes them
     * under these exact names.
     */
    data class Attribute(
        @SerializedName("key") val key: String,
        @SerializedName("value") val value: String
    )
}
