/*
 * Mutable Gson model for a named group of settings blocks with an optional icon string, defaulting
 * to an empty name and list.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultiBlock(
    @SerializedName("name")
    @Expose
    var name: String = "",

    @SerializedName("blocks")
    @Expose
    var blocks: List<SettingsBlock> = emptyList(),

    @Expose
    var icon: String? = null,
)
