/*
 * Gson-mapped holder of a splitOn string and a filterText list, each serialized under its own
 * name.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductNameFormat(
    @Expose
    @SerializedName("splitOn")
    val splitOn: String?,

    @Expose
    @SerializedName("filterText")
    var filterText: List<String> = emptyList()
)
