/*
 * Names the facet filter kinds, read from JSON strings that keep their capitals and underscores,
 * such as "Collection_ID".
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.SerializedName

enum class FacetFilterValue {
    @SerializedName("Collection_Handle")
    COLLECTION_HANDLE,
    @SerializedName("Metafield_Customization")
    METAFIELD_CUSTOMIZATION,
    @SerializedName("Collection_ID")
    COLLECTION_ID,
    @SerializedName("Collection_Name")
    COLLECTION_NAME
}
