/*
 * Adds a batch of cart items: it merges equal items, raises the quantities of lines already in the
 * cart, appends new lines, and writes the result through the cart repository. A 250-line cap is
 * checked before anything is written. Analytics are sent for each item. When the Shopify cart data
 * source is used and no cart id is known, cart-updated events are queued in lastCartUpdatedEvent.
 * They are replayed with the checkout's cart id when checkoutCreatedEvent fires.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.R
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.shopify.toVariantAnalyticsModel
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import javax.inject.Inject

class AddItemsToCartUseCase @Inject constructor(
    private val cartRepository: CartRepositoryInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
) {

    /**
     * Queued cart-updated records. They are filled in logAnalyticsEvents and replayed by
     * logLastCartUpdatedEvent on each checkout creation event.
     */
    var lastCartUpdatedEvent = mutableListOf<LastAddCartUpdatedEvent>()
    val checkoutCreatedEvent = checkoutRepository.checkoutCreatedEvent
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository
    /**
     * observeForever has no lifecycle owner, so every emission replays all records in the queue at
     * that moment.
     */
    init {
        checkoutRepository.checkoutCreatedEvent.observeForever {
            logLastCartUpdatedEvent()
        }
    }

    suspend operator fun invoke(items: List<CartItem>, cartAnalyticsParams: CartAnalyticsParams) {
        // An empty batch returns before any cap check, write or analytics call.
        if (items.isEmpty()) return

        // Group add cart items by their equivalence
        val groupedCartItems = mutableListOf<CartItem>()
        // Merges items that compare equal by adding their counts onto the first one, which changes
        // that input object; for example, A(2), B(1), A(3) becomes A(5), B(1).
        items.forEach { item ->
            val existing = groupedCartItems.find { it == item }
            if (existing == null) {
                groupedCartItems.add(item)
            } else {
                existing.count += item.count
            }
        }

        // Splits the merged items by whether the cart already holds an equal item: existing ones
        // only raise a quantity, new ones add a line.
        val existingCartItems = groupedCartItems.filter { cartRepository.products.contains(it) }
        val newCartItems = groupedCartItems.filter { !cartRepository.products.contains(it) }
        // Only new lines count toward the cap: with 248 lines and 3 new items, 248 + 3 = 251 >
        // 250, which throws before the cart is changed.
        if (cartRepository.products.size + newCartItems.size > 250) {
            throw UserException(resourceRepository.getString(R.string.cart_error_max_line_items_reached, 250))
        }

        val updatedCartItems = updateExistingItemQuantities(existingCartItems, cartAnalyticsParams)

        // Updated existing lines keep their cart order, and new lines are appended after them.
        cartRepository.setProducts(updatedCartItems + newCartItems)

        logAnalyticsEvents(groupedCartItems, newCartItems, cartAnalyticsParams)
    }

    private fun updateExistingItemQuantities(existingCartItems: List<CartItem>, cartAnalyticsParams: CartAnalyticsParams): List<CartItem> {
        // Returns the whole current cart, not just the matched lines, with each matched line's
        // count raised by the added count.
        val updatedCartItems = cartRepository.products.map { it.copy() }.toMutableList()

        existingCartItems.forEach { item ->
            val existingCartItem = updatedCartItems.find { it == item }
            existingCartItem?.let {
                it.count += item.count
                analyticsHelper.logIncreasedCartItemQuantity(
                    it.product.toProductAnalyticsModel(),
                    it.variant.toVariantAnalyticsModel(),
                    cartAnalyticsParams,
                    cartRepository
                )
            }
        }

        return updatedCartItems
    }

    private fun logAnalyticsEvents(
        addCartItems: List<CartItem>,
        newCartItems: List<CartItem>,
        cartAnalyticsParams: CartAnalyticsParams
    ) {
        newCartItems.forEach {
            analyticsHelper.logAddedToCart(
                it.product.toProductAnalyticsModel(),
                it.variant.toVariantAnalyticsModel(),
                cartAnalyticsParams,
                cartRepository
            )
        }

        // Every merged item, new or existing, gets a cart-updated event carrying the added count
        // rather than the resulting line total; the event is queued instead when the Shopify data
        // source has no cart id yet.
        addCartItems.forEach {
            if (checkoutRepository.isShopifyCartDataSource && cartAnalyticsParams.cartId == null) {
                lastCartUpdatedEvent.add(LastAddCartUpdatedEvent(it.product, it.variant, cartAnalyticsParams, it.count))
            } else {
                analyticsHelper.logCartUpdated(
                    it.product.toProductAnalyticsModel(),
                    it.variant.toVariantAnalyticsModel(),
                    cartAnalyticsParams,
                    cartRepository.products,
                    it.count
                )
            }
        }
    }

    private fun logLastCartUpdatedEvent() {
        lastCartUpdatedEvent.forEach { item ->
            analyticsHelper.logCartUpdated(
                product = item.product.toProductAnalyticsModel(),
                variant = item.variant.toVariantAnalyticsModel(),
                cartAnalyticsParams = item.analyticsParams.copy(
                    cartId = checkoutRepository.checkout?.cartRawId
                ),
                cartItems = cartRepository.products,
                quantity = item.itemCount
            )
        }
    }
}
