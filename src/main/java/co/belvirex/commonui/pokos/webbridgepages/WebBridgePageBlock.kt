/*
 * Describes one web bridge page by its id, source URL and page type.
 */
package co.belvirex.commonui.pokos.webbridgepages

import co.belvirex.commondomain.enums.webbridgepages.WebBridgePageType

data class WebBridgePageBlock(
    val pageId: String,
    val sourceUrl: String,
    val webBridgePageType: WebBridgePageType
)
