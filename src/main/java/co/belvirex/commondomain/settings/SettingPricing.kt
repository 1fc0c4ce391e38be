/*
 * Pricing settings, which hold only the optional compare-at configuration and are null when
 * absent.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingPricing(
    @Expose
    @SerializedName("compareAt")
    val compareAt: SettingCompareAt? = null
)
