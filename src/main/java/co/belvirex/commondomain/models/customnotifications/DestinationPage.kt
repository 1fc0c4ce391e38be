/*
 * Lists nine destination pages, each paired with a fixed lowercase path-name string.
 */
package co.belvirex.commondomain.models.customnotifications

enum class DestinationPage(val pathName: String) {
    PRODUCT("products"),
    COLLECTION("collections"),
    DASHBOARD("home"),
    WEB("web"),
    WISHLIST("wishlist"),
    CART("cart"),
    ACCOUNT("account"),
    ORDERS("orders"),
    ROUTE("route")
}
