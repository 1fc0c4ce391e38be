/*
 * Holds a promo banner's background and text colors as strings, null when the JSON omits them.
 */
package co.belvirex.commondomain.settings.promobanner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoBannerColor {

    @field:Expose
    @field:SerializedName("background")
    var background: String? = null

    @field:Expose
    @field:SerializedName("text")
    var text: String? = null
}
