/*
 * Collects the argument and query-parameter names used when building and reading navigation
 * routes, so the code that sends a route and the code that reads it share one spelling.
 */
package co.belvirex.commondomain.navigation

object NavArgs {
    const val id = "id"
    const val handle = "handle"
    const val productId = "productId"
    const val url = "url"
    const val multiBlockName = "multiBlockName"
    const val pageIndex = "pageIndex"
    const val searchQuery = "searchQuery"
    const val wishlistId = "wishlistId"
    const val source = "source"
    const val tabIndex = "tabIndex"
    const val showBackButton = "showBackButton"
    const val hideToolbar = "hideToolbar"
    const val deletable = "deletable"

    /**
     * The web view parameter names share this prefix, so WEBVIEW_QUERY_PARAM_SEARCH_QUERY is
     * "WEBVIEW_searchQuery" and stays distinct from the plain searchQuery key.
     */
    const val WEBVIEW_PARAM_PREFIX = "WEBVIEW_"
    const val WEBVIEW_QUERY_PARAM_COLLECTION_ID = "${WEBVIEW_PARAM_PREFIX}collectionId"
    const val WEBVIEW_QUERY_PARAM_COLLECTION_HANDLE = "${WEBVIEW_PARAM_PREFIX}collectionHandle"
    const val WEBVIEW_QUERY_PARAM_SEARCH_QUERY = "${WEBVIEW_PARAM_PREFIX}searchQuery"

    const val REDIRECT_OVERRIDE_QUERY_PARAMS_JSON = "redirectOverrideQueryParamsJson"
    const val REDIRECT_URL_QUERY_PARAMS_JSON = "redirectUrlQueryParamsJson"


    const val wishlistViewSource = "wishlistViewSource"
    const val wishlistUpdateSource = "wishlistUpdateSource"
}
