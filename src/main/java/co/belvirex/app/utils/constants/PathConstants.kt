/*
 * Holds short path names for the app's main destinations, such as cart, search and product.
 */
package co.belvirex.app.utils.constants

object PathConstants {
    const val CART = "cart"
    const val MAIN = "main"
    const val SEARCH = "search"
    const val WEBVIEW = "webview"
    const val BROWSE = "browse"
    const val COLLECTION = "collection"
    const val PRODUCT = "product"
}
