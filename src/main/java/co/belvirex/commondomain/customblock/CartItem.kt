/*
 * Gson model of a cart line sent by a custom block, converted into the domain cart item with
 * defaults filled in for missing fields.
 */
package co.belvirex.commondomain.customblock

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItemAttribute
import com.google.gson.annotations.SerializedName

/**
 * A line item of a custom block's cart add / remove message.
 */
data class CartItem(
    @SerializedName("variantId")
    val variantId: String? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("sellingPlanId")
    val sellingPlanId: String? = null,
    @SerializedName("attributes")
    val attributes: List<CustomBlockAction.CartAttribute>? = null,
) {
    /**
     * A missing variant or selling plan becomes an empty string and a missing quantity becomes 1.
     * Attributes without a key are dropped, and a null attribute value becomes an empty string.
     */
    fun toCustomBlockCartItem(): CustomBlockCartItem = CustomBlockCartItem(
        variantRawId = variantId.orEmpty(),
        quantity = quantity ?: 1,
        attributes = attributes.orEmpty().mapNotNull { attribute ->
            attribute.key?.let { CustomBlockCartItemAttribute(it, attribute.value.orEmpty()) }
        },
        sellingPlanRawId = sellingPlanId.orEmpty()
    )
}
