/*
 * Gson-mapped pair of nullable namespace and key strings; either stays null when its JSON name is
 * absent.
 */
package co.belvirex.app.models.settings.integrations.search.searchspring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchSpringCollectionMetafield(
    @Expose
    @SerializedName("namespace")
    val namespace: String?,
    @Expose
    @SerializedName("key")
    val key: String?
)
