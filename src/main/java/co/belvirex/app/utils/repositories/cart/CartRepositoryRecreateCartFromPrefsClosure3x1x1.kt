package co.belvirex.app.utils.repositories.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.PersistableCartItem
import com.shopify.buy3.Storefront

/**
 * Used when recreating the cart from preferences in order to convert [PersistableCartItem] into [CartItem]
 */
internal class CartRepositoryRecreateCartFromPrefsClosure3x1x1(
    private val cartItemRep: PersistableCartItem
) : (Storefront.Product, Storefront.ProductVariant) -> CartItem {
    /**
     * Bound to a single persisted entry. It is called once that entry's product and variant are
     * resolved.
     */
    override fun invoke(
        safeProduct: Storefront.Product,
        safeVariant: Storefront.ProductVariant
    ): CartItem {
        return cartItemRep.asCartItem(safeProduct, safeVariant)
    }
}
