/*
 * Enumerates cart sync actions, each carrying its string identifier in value.
 */
package co.belvirex.app.models.settings.integrations.cartsync

enum class CartSyncAction(val value: String) {
    POST_CART("cart_sync_postCart")
}
