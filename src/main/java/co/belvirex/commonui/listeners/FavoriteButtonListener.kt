/*
 * Declares one callback, onEvent, that receives the button state as a Boolean.
 */
package co.belvirex.commonui.listeners

interface FavoriteButtonListener {
    fun onEvent(buttonState: Boolean)
}
