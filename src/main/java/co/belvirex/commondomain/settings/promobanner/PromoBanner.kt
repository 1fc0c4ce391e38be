/*
 * Holds a promotional banner's settings as read by Gson. They cover colors, discount, included and
 * excluded collections, message and promotion kind. JSON keys are snake_case except "promoType",
 * and every field but promoType is nullable, so missing keys stay null.
 */
package co.belvirex.commondomain.settings.promobanner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoBanner {

    @field:Expose
    @field:SerializedName("best_discount")
    var bestDiscount: Boolean? = null

    @field:Expose
    @field:SerializedName("calculate_price")
    var calculatePrice: Boolean? = null

    @field:Expose
    @field:SerializedName("colors")
    var colors: PromoBannerColor? = null

    @field:Expose
    @field:SerializedName("discount")
    var discount:  PromoBannerDiscount? = null

    @field:Expose
    @field:SerializedName("display_messaging")
    var displayMessaging: Boolean? = null

    @field:Expose
    @field:SerializedName("exclude")
    var exclude:  PromoBannerExclude? = null

    @field:Expose
    @field:SerializedName("include")
    var include: PromoBannerInclude? = null

    @field:Expose
    @field:SerializedName("message")
    var message: String? = null

    @field:Expose
    @field:SerializedName("regular_priced_only")
    var regularPricedOnly: Boolean? = null

    @field:Expose
    @field:SerializedName("stack")
    var stack: Boolean? = null

    @field:Expose
    @field:SerializedName("type")
    var type: String? = null

    /**
     * The class has a no-argument constructor, so a JSON object without "promoType" leaves this at
     * NONE.
     */
    @field:Expose
    @field:SerializedName("promoType")
    var promoType: PromoType = PromoType.NONE
}
