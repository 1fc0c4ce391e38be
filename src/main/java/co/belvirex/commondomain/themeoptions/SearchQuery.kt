/*
 * Gson-mapped query description: a SearchQueryType, tag name, FilterParamType and regex, plus
 * optional namespace, key and metafieldSchema list.
 */
package co.belvirex.commondomain.themeoptions

import co.belvirex.commondomain.themeoptions.enums.FilterParamType
import co.belvirex.commondomain.themeoptions.enums.SearchQueryType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The first four parameters have no default, so Kotlin callers must pass them, even as null; the
 * last three may be omitted.
 */
data class SearchQuery(
    @Expose
    @SerializedName("type")
    val type: SearchQueryType?,

    @Expose
    @SerializedName("tagName")
    val tagName: String?,

    @Expose
    @SerializedName("filterParam")
    val filterParam: FilterParamType?,

    @Expose
    @SerializedName("regex")
    val regex: String?,

    @Expose
    @SerializedName("namespace")
    val namespace: String? = null,

    @Expose
    @SerializedName("key")
    val key: String? = null,

    @Expose
    @SerializedName("metafieldSchema")
    val metafieldSchema: List<String> = emptyList(),
)
