/*
 * Groups the three cart block settings, all required, with no serialization annotation.
 */
package co.belvirex.multiplatform.models.pages.cart

data class CartPageSettings(
    val headerSettings: CartCustomHeaderSettings,
    val productsListSettings: CartCustomProductsListSettings,
    val footerSettings: CartCustomFooterSettings,
)
