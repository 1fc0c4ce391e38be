/*
 * Wraps the store list returned by an inventory lookup; locations defaults to an empty list.
 */
package co.belvirex.app.models.storeLocator.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexInventoryResponse(
    @Expose @SerializedName("locations")
    val locations: List<BelvirexInventoryLocation> = listOf()
)
