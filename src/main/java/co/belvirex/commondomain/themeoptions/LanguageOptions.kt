/*
 * Gson model holding the cart name string, which is nullable and defaults to null.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LanguageOptions(
    @Expose
    @SerializedName("cartName") val cartName: String? = null
)
