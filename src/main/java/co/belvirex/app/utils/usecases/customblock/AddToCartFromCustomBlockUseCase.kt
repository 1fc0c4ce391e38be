/*
 * Adds custom block items to the cart by converting them with the helper, building analytics
 * parameters that pair the caller's add and update sources with fixed custom-block types, and
 * passing both to the shared add-items use case.
 */
package co.belvirex.app.utils.usecases.customblock

import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import javax.inject.Inject

class AddToCartFromCustomBlockUseCase @Inject constructor(
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val addItemsToCartUseCase: AddItemsToCartUseCase,
    private val customBlockCartItemsHelper: CustomBlockCartItemsHelper
) : AddToCartFromCustomBlockUseCaseInterface {
    override suspend operator fun invoke(
        items: List<CustomBlockCartItem>,
        cartAddSource: CartAddSource,
        cartUpdateSource: CartUpdateSource
    ) {
        val cartItems = customBlockCartItemsHelper.convertToCartItems(items)

        // The cart ID comes from the current checkout and is null when no checkout exists, so the
        // parameters are still built without one.
        val params = CartAnalyticsParams(
            cartAddSource = cartAddSource,
            cartAddType = CartAddType.custom_block_add,
            cartUpdateSource = cartUpdateSource,
            cartUpdateType = CartUpdateType.product_added,
            cartId = checkoutRepository.checkout?.cartRawId
        )

        // The actual cart update and any tracking happen inside the delegated use case.
        addItemsToCartUseCase(cartItems, params)
    }
}
