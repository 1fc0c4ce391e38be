/*
 * Pairs a string key with a FacetFilterValue, mapped by Gson from the JSON fields key and value.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.FacetFilterValue
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FacetFilter(
    @Expose @SerializedName("key")
    val key: String?,
    @Expose @SerializedName("value")
    val value: FacetFilterValue?
)
