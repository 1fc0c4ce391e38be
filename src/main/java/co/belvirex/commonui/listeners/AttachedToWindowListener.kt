/*
 * Declares paired no-argument attach and detach callbacks whose behaviour implementers define.
 */
package co.belvirex.commonui.listeners

interface AttachedToWindowListener {
    fun attach()
    fun detach()
}
