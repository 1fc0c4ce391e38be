/*
 * Response of the auth call, holding one url that may be null.
 */
package co.belvirex.commondomain.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexMultipassResponse(
    @SerializedName("url")
    @Expose
    val url: String?
)
