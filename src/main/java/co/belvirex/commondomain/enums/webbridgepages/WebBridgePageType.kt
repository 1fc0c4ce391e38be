/*
 * Names three web bridge page kinds; constants carry no data.
 */
package co.belvirex.commondomain.enums.webbridgepages

enum class WebBridgePageType {
    HYBRID_PAGE,
    PHOENIX_PAGE,
    PHOENIX_MULTI_PAGE
}
