/*
 * Links an optional order count to one price adjustment value; Gson maps both under their own
 * field names.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomBlockVariableSellingPlanAdjustments(
    @SerializedName("orderCount")
    @Expose
    val orderCount: Int?,
    @SerializedName("sellingPlanPriceAdjustmentValue")
    @Expose
    val sellingPlanPriceAdjustmentValue: CustomBlockVariableSellingPlanPriceAdjustmentValue
)
