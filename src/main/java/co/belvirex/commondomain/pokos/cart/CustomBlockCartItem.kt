/*
 * Holds one cart line's variant and selling plan ids, quantity and attributes.
 */
package co.belvirex.commondomain.pokos.cart

data class CustomBlockCartItem constructor(
    val variantRawId: String,
    val quantity: Int,
    val attributes: List<CustomBlockCartItemAttribute>,
    val sellingPlanRawId: String
)
