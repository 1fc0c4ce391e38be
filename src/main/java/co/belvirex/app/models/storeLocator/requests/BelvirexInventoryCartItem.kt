package co.belvirex.app.models.storeLocator.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a row in the inventory lookup request body.
 * @property sku The SKU requested in this availability query.
 * @property quantity The quantity in cart requested in this availability query.
 */
data class BelvirexInventoryCartItem(
    @Expose @SerializedName("sku")
    val sku: String,
    @Expose @SerializedName("quantity")
    val quantity: Int
)
