/*
 * Models a selling plan for Gson, with non-null id, name and delivery flag, an optional
 * description, and nested lists of price adjustments and options.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The two list keys begin with capitals, so JSON must match that case.
 */
data class CustomBlockVariableSellingPlan(
    @SerializedName("id")
    @Expose
    val id: String,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("description")
    @Expose
    val description: String? = null,
    @SerializedName("recurringDeliveries")
    @Expose
    val recurringDeliveries: Boolean,
    @SerializedName("SellingPlanPriceAdjustments")
    @Expose
    val sellingPlanPriceAdjustments: List<CustomBlockVariableSellingPlanAdjustments>,
    @SerializedName("SellingPlanOptions")
    @Expose
    val sellingPlanOptions: List<CustomBlockVariableSellingPlanOptions>,
)
