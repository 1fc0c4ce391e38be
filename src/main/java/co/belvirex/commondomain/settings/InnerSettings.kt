/*
 * Holds a single optional string that Gson reads from the JSON field yotpo_key.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InnerSettings {
    @Expose
    @SerializedName("yotpo_key")
    var yotpoKey: String? = null
}
