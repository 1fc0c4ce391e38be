/*
 * Loading stages of a custom block web view, each a singleton data object.
 */
package co.belvirex.commondomain.enums

sealed class CustomBlockWebViewState {
    data object Initial : CustomBlockWebViewState()
    data object LoadingVariables : CustomBlockWebViewState()
    data object LoadingUrl : CustomBlockWebViewState()
    data object LoadSuccess : CustomBlockWebViewState()
}
