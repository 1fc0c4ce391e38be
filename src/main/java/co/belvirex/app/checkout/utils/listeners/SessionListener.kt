/*
 * Callback for the checkout's sign-in action, called when it is clicked.
 */
package co.belvirex.app.checkout.utils.listeners

interface SessionListener {
    fun signInClicked()
}
