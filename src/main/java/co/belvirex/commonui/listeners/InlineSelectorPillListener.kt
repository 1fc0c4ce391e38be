/*
 * Declares one click callback that receives the pill's text and its index.
 */
package co.belvirex.commonui.listeners

interface InlineSelectorPillListener {
    fun onInlineSelectorPillClicked(pillText: String, index: Int)
}
