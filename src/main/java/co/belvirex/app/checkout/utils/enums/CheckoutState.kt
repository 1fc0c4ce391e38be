/*
 * The three states a checkout can be in: processing, complete, out of stock.
 */
package co.belvirex.app.checkout.utils.enums

enum class CheckoutState {
    PROCESSING,
    COMPLETE,
    OUT_OF_STOCK
}
