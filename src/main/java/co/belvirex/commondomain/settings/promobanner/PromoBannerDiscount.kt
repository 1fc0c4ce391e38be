/*
 * Pairs a discount amount with its kind. With all parameters defaulted, Kotlin adds a no-argument
 * constructor.
 */
package co.belvirex.commondomain.settings.promobanner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PromoBannerDiscount (
    @field:Expose
    @field:SerializedName("discount")
    var discount: Double? = null,

    @field:Expose
    @field:SerializedName("discountType")
    var discountType: PromoBannerDiscountType? = null
)
