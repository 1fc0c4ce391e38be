/*
 * One cart line, where each field defaults to null and attributes maps keys to values.
 */
package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableCartItem(
    val quantity: Int? = null,
    val productId: String? = null,
    val variantId: String? = null,
    val sellingPlanId: String? = null,
    val attributes: Map<String, String>? = null,
    val discounts: List<LineItemDiscounts>? = null,
)
