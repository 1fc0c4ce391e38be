/*
 * Exposes whether the abandoned-cart alert is enabled and the cart's product image URLs.
 */
package co.belvirex.app.utils.repositories.abandoned.cart

interface AbandonedCartRepositoryInterface {
    val isEnabled: Boolean
    fun getCartProductImages(): List<String>
}
