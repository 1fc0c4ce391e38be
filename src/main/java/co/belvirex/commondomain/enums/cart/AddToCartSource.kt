/*
 * Which action started an add-to-cart: Shop Pay or the regular button.
 */
package co.belvirex.commondomain.enums.cart

enum class AddToCartSource {
    SHOP_PAY,
    ADD_TO_CART
}
