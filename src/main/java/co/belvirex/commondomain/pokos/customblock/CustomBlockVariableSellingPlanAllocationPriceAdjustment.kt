/*
 * Carries the prices of a selling plan allocation as BigDecimal values read by Gson; only
 * unitPrice is nullable.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * BigDecimal keeps decimal prices exact.
 */
data class CustomBlockVariableSellingPlanAllocationPriceAdjustment(
    @SerializedName("price")
    @Expose
    val price: BigDecimal,
    @SerializedName("unitPrice")
    @Expose
    val unitPrice: BigDecimal?,
    @SerializedName("compareAtPrice")
    @Expose
    val compareAtPrice: BigDecimal,
    @SerializedName("perDeliveryPrice")
    @Expose
    val perDeliveryPrice: BigDecimal,
)
