/*
 * Describes one sort choice: the field to sort by, its display label, and whether it is the
 * default; each value may be null.
 */
package co.belvirex.app.models.settings.integrations.beyond

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SortOption (
        @SerializedName("field")
        @Expose
        val field: String?,

        @SerializedName("isDefault")
        @Expose
        val isDefault: Boolean?,

        @SerializedName("label")
        @Expose
        val label: String?,
)
