/*
 * Gson model for a free gift discount; property names differ from their JSON keys, so
 * freeProductRawID reads freeGiftProductID and freeGiftRemovedCopy reads discountCodeRemovedCopy.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FreeGiftDiscount (
    @Expose
    @SerializedName("freeGiftProductID") val freeProductRawID: String?,
    @Expose
    @SerializedName("discountCode") val discountCode: String?,
    @Expose
    @SerializedName("discountCodeRemovedCopy") val freeGiftRemovedCopy: String?
)
