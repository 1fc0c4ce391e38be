/*
 * Receives clicks from favorites rows and the header, from opening and editing items to deleting
 * the list. onShareClick does nothing by default, so implementers may leave it out.
 */
package co.belvirex.app.wishlists.favorites.listeners

import co.belvirex.app.utils.pokos.ProductWithVariantId

import com.shopify.buy3.Storefront

interface FavoriteListener {

    fun onItemClick(product: ProductWithVariantId)

    fun onAddToBagClicked(product: Storefront.Product, variant: Storefront.ProductVariant)

    fun onEditItemClicked(position: Int)

    fun onItemEdited(favoriteItem: ProductWithVariantId)

    fun onRemoveItemClicked(position: Int)

    fun onConfirmDeleteListClicked()

    fun onShareClick() {}
}
