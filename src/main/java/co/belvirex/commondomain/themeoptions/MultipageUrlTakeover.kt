/*
 * Gson-mapped record of a name, icon and url; each is nullable, mutable and defaults to null.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultipageUrlTakeover(

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("icon")
    var icon: String? = null,

    @Expose
    @SerializedName("url")
    var url: String? = null
)
