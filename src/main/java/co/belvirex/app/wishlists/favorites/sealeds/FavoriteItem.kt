/*
 * Models the rows of the favorites list: one share header or a product. Each row carries the view
 * type that the adapter switches on.
 */
package co.belvirex.app.wishlists.favorites.sealeds

import co.belvirex.app.utils.pokos.ProductWithVariantId

sealed class FavoriteItem(val viewType: Int) {

    object Share : FavoriteItem(SHARE)

    data class Item(val product: ProductWithVariantId) : FavoriteItem(ITEM)

    companion object {
        const val SHARE = 0
        const val ITEM = 1
    }
}
