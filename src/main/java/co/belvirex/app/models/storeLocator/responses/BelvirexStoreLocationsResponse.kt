package co.belvirex.app.models.storeLocator.responses

import co.belvirex.app.models.settings.StoreLocatorConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents the response containing store locations.
 *
 * @property locations The list of store locations.
 */
data class BelvirexStoreLocationsResponse(
    @Expose @SerializedName("locations")
    val locations: List<StoreLocatorConfig>
)
