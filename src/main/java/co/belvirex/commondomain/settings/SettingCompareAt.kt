/*
 * Holds the discountTagRegexes pattern strings read by Gson; the list stays null when the key is
 * absent.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingCompareAt(
    @Expose
    @SerializedName("discountTagRegexes")
    val discountTagRegexes: List<String>? = null,
)
