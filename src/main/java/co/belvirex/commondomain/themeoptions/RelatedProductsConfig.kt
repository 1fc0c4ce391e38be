/*
 * Gson-mapped settings pairing a SearchQuery and a DisplayName with two flags, both defaulting to
 * false.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, two configs are equal when all four fields match, and copy() can change one
 * flag alone.
 */
data class RelatedProductsConfig(
    @Expose
    @SerializedName("searchQuery")
    val searchQuery: SearchQuery?,

    @Expose
    @SerializedName("displayName")
    val displayName: DisplayName?,

    @Expose
    @SerializedName("filterBySearchQuery")
    val filterBySearchQuery: Boolean = false,

    @Expose
    @SerializedName("filterAvailableForSale")
    val filterAvailableForSale: Boolean = false
)
