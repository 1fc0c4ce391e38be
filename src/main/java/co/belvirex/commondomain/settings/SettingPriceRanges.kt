/*
 * Holds the on/off switch for price ranges, which is off unless set.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class SettingPriceRanges(
    @Expose
    val enabled: Boolean = false
)
