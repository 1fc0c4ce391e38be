/*
 * Holds a named payment option with a list of metadata strings, both read by Gson.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InstallmentPayment(
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("metadata")
    var metadata: List<String> = emptyList()
)
