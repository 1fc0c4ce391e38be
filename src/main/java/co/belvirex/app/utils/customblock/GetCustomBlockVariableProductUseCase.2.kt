package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCollection
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableMetafield
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlan
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanAdjustments
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanAllocationPriceAdjustment
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanAllocations
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanOptions
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSellingPlanPriceAdjustmentValue
import co.belvirex.datamodel.helpers.RawIdHelper

import com.shopify.buy3.Storefront

import java.math.BigDecimal

private fun BelvirexCollection?.toCustomBlockVariable(): CustomBlockVariableCollection? {
    return if (this != null) {
        val id = id
        val title = title
        val handle = handle
        val metafields = customBlockMetafields.map {
            CustomBlockVariableMetafield(it.key, it.namespace, it.value)
        }
        CustomBlockVariableCollection(id, title, handle, metafields)
    } else null
}

private fun Storefront.SellingPlan.toCustomBlockVariable(): CustomBlockVariableSellingPlan {
    return CustomBlockVariableSellingPlan(
        sellingPlanId = RawIdHelper.rawId(this),
        name = name,
        description = description,
        recurringDeliveries = recurringDeliveries,
        priceAdjustments = priceAdjustments.map { it.toCustomBlockVariable() },
        options = options.map { CustomBlockVariableSellingPlanOptions(it.value, it.name) }
    )
}

private fun Storefront.SellingPlanAllocationPriceAdjustment.toCustomBlockVariable(): CustomBlockVariableSellingPlanAllocationPriceAdjustment {
    return CustomBlockVariableSellingPlanAllocationPriceAdjustment(
        price = BigDecimal(price.amount),
        unitPrice = unitPrice?.amount?.let { BigDecimal(it) },
        compareAtPrice = BigDecimal(compareAtPrice.amount),
        perDeliveryPrice = BigDecimal(perDeliveryPrice.amount)
    )
}

private fun Storefront.SellingPlanPriceAdjustment.toCustomBlockVariable(): CustomBlockVariableSellingPlanAdjustments {
    return CustomBlockVariableSellingPlanAdjustments(orderCount, adjustmentValue.toCustomBlockVariable())
}

private fun Storefront.SellingPlanPriceAdjustmentValue.toCustomBlockVariable(): CustomBlockVariableSellingPlanPriceAdjustmentValue {
    return when (this) {
        is Storefront.SellingPlanFixedAmountPriceAdjustment -> {
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal(adjustmentAmount.amount),
                currencyCode = adjustmentAmount.currencyCode.name,
                adjustmentType = "FIXEDAMOUNT"
            )
        }

        is Storefront.SellingPlanFixedPriceAdjustment -> {
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal(price.amount),
                currencyCode = price.currencyCode.name,
                adjustmentType = "FIXEDPRICE"
            )
        }

        is Storefront.SellingPlanPercentagePriceAdjustment -> {
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal(adjustmentPercentage),
                currencyCode = null,
                adjustmentType = "PERCENTAGE"
            )
        }

        else -> {
            CustomBlockVariableSellingPlanPriceAdjustmentValue(
                amount = BigDecimal.ZERO,
                currencyCode = null,
                adjustmentType = "UNKNOWN"
            )
        }
    }
}

fun Storefront.SellingPlanAllocation.toCustomBlockVariable(): CustomBlockVariableSellingPlanAllocations {
    return CustomBlockVariableSellingPlanAllocations(
        sellingPlan = sellingPlan.toCustomBlockVariable(),
        priceAdjustments = priceAdjustments.map { it.toCustomBlockVariable() }
    )
}
