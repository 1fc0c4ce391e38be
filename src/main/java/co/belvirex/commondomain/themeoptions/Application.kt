/*
 * Gson model for one application entry with an id, a title and an icon, all nullable strings
 * defaulting to null.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Application(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("icon") val icon: String? = null
)
