package co.belvirex.app.models.settings.integrations.algolia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A sort or filter option of the Algolia integration: the index or attribute [key] and its shown [label]. */
class AlgoliaFacet(
    @SerializedName("key")
    @Expose
    val key: String?,
    @SerializedName("label")
    @Expose
    val label: String?
)
