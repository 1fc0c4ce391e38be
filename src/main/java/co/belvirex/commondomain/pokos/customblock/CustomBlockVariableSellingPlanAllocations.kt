package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * POKO for defining the selling plan allocations associated to a product.
 *
 * @property sellingPlan Defining the plan associated to the product.
 * @property sellingPlanAllocationPriceAdjustments Defining the price adjustment.
 */
data class CustomBlockVariableSellingPlanAllocations(
    // The product's selling plan object.
    @Expose
    @SerializedName("SellingPlan")
    val sellingPlan: CustomBlockVariableSellingPlan? = null,

    // The price adjustment definition for the product.
    @Expose
    @SerializedName("SellingPlanAllocationPriceAdjustments")
    val sellingPlanAllocationPriceAdjustments: List<CustomBlockVariableSellingPlanAllocationPriceAdjustment> = emptyList()
)
