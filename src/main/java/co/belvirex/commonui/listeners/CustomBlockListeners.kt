/*
 * Bundles the action listener and web chrome client listener that a custom block needs, plus an
 * optional title listener that defaults to null.
 */
package co.belvirex.commonui.listeners

import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener

data class CustomBlockListeners(
    val customBlockActionListener: CustomBlockActionListener,
    val webChromeClientListener: WebChromeClientListener,
    val titleListener: TitleListener? = null
)
