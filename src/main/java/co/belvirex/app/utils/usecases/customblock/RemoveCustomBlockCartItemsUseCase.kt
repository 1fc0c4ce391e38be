package co.belvirex.app.utils.usecases.customblock

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.shopify.toVariantAnalyticsModel
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import javax.inject.Inject

/**
 * Removes the given custom block items from the cart, subtracting their summed
 * quantities from the matching cart items.
 */
class RemoveCustomBlockCartItemsUseCase @Inject constructor(
    private val cartRepository: CartRepositoryInterface,
    private val customBlockCartItemsHelper: CustomBlockCartItemsHelper,
    private val analyticsHelper: AnalyticsInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
) : RemoveCustomBlockCartItemsUseCaseInterface {
    /**
     * Nothing is written and nothing is logged when no converted item equals an existing cart
     * item.
     */
    override suspend operator fun invoke(
        items: List<CustomBlockCartItem>,
        cartUpdateSource: CartUpdateSource
    ) {
        // Convert custom block items to internal cart items
        val cartItems = customBlockCartItemsHelper.convertToCartItems(items)

        // Group equal items and sum quantities
        val groupedItems = cartItems.groupBy { it }
            .map { (cartItem, items) ->
                cartItem.copy(count = items.sumOf { it.count })
            }

        // Find matched items (only those that exist in cart)
        val cartProducts = cartRepository.products
        // Matching relies on CartItem equality, the same test used for grouping and for the lookup
        // during removal.
        val matchedItems = groupedItems.filter { cartProducts.contains(it) }

        // Early return if no matches
        if (matchedItems.isEmpty()) return

        // Remove quantities from cart
        val newCartItems = removeExistingItemQuantities(
            matchedItems,
            cartUpdateSource ?: CartUpdateSource.custom_block_remove
        )

        // Update cart
        cartRepository.setProducts(newCartItems)
    }

    /**
     * Returns the whole cart, not just the changed items. Unmatched items pass through unchanged.
     */
    private fun removeExistingItemQuantities(
        removeCartItems: List<CartItem>,
        cartUpdateSource: CartUpdateSource
    ): List<CartItem> {
        // list of items which have been adjusted
        val removedItems = mutableListOf<CartItem>()

        val newCartItems = cartRepository.products
            .mapNotNull { existingItem ->
                val matchingRemoveItem = removeCartItems.find { it == existingItem }

                // find takes the first equal item. Grouping has already merged duplicates, so each
                // cart item matches at most one.
                if (matchingRemoveItem != null) {
                    // Found a match - remove the item and add to removed items
                    removedItems.add(matchingRemoveItem)

                    // An item drops out once removal reaches or exceeds its count: 3 in cart minus
                    // 5 requested gives -2, so it is removed, not kept at zero.
                    val newQuantity = existingItem.count - matchingRemoveItem.count
                    return@mapNotNull if (newQuantity > 0) {
                        // if the new quantity is positive, keep the existing item with adjusted quantity
                        return@mapNotNull existingItem.copy(count = newQuantity)
                    } else {
                        // remove this item
                        null
                    }
                } else {
                    // No match - keep the item
                    return@mapNotNull existingItem
                }
            }

        // Events are logged after the new list is built, so each one receives the cart as it will
        // be after all removals.
        removedItems.forEach { removedItem ->
            val checkout = checkoutRepository.checkout
            analyticsHelper.logCartUpdated(
                product = removedItem.product.toProductAnalyticsModel(),
                variant = removedItem.variant.toVariantAnalyticsModel(),
                cartAnalyticsParams = CartAnalyticsParams(
                    cartUpdateType = CartUpdateType.quantity_removed,
                    cartUpdateSource = cartUpdateSource,
                    cartId = checkout?.cartRawId
                ),
                newCartItems,
                // Log the quantity requested for removal, not the remaining quantity
                quantity = removedItem.count,
            )
        }

        return newCartItems
    }
}
