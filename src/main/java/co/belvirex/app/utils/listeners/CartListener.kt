/*
 * Single callback raised when the cart should be closed.
 */
package co.belvirex.app.utils.listeners

interface CartListener {
    fun onCloseCart()
}
