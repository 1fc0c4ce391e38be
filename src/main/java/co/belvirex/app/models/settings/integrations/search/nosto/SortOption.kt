/*
 * Describes one Nosto sort choice: the field to sort by, its order and a display label. Each of
 * them may be null.
 */
package co.belvirex.app.models.settings.integrations.search.nosto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SortOption(
    @Expose @SerializedName("field") val field: String? = null,
    @Expose @SerializedName("order") val order: String? = null,
    @Expose @SerializedName("label") val label: String? = null
)
