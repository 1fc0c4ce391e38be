package co.belvirex.app.models.storeLocator.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents an indicator of the store's pickup availability for a product.
 *
 * @property type The BelvirexInventoryIndicatorType related to the store's pickup availability for a product.
 * @property value A string with data to be used with the indicator.
 */
data class BelvirexInventoryIndicator(
    @Expose @SerializedName("type") val type: BelvirexInventoryIndicatorType? = null,
    @Expose @SerializedName("value") val value: String? = null
)
