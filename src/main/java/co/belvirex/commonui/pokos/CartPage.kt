/*
 * Groups the header, products-list and footer sections; each defaults to an instance with empty
 * block lists, so CartPage() needs no arguments.
 */
package co.belvirex.commonui.pokos

data class CartPage(
    val cartCustomHeader: CartCustomHeader = CartCustomHeader(),
    val cartCustomProductsList: CartCustomProductsList = CartCustomProductsList(),
    val cartCustomFooter: CartCustomFooter = CartCustomFooter()
)
