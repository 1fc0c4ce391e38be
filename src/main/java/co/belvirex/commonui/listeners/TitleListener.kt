/*
 * Declares one callback, onSetTitle, which receives a title String.
 */
package co.belvirex.commonui.listeners

interface TitleListener {
    fun onSetTitle(title: String)
}
