/*
 * Lists the two screens an abandoned dialog can send the user to.
 */
package co.belvirex.app.utils.pokos

enum class AbandonedDestination {
    CHECKOUT,
    CART
}
