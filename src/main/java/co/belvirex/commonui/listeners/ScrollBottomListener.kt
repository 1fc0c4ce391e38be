/*
 * Declares a no-argument callback, onBottomReached, for implementers to act on.
 */
package co.belvirex.commonui.listeners

interface ScrollBottomListener {
    fun onBottomReached()
}
