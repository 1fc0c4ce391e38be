/*
 * Collection change payload; its only case animates one product's favorite.
 */
package co.belvirex.app.utils.sealeds

import com.shopify.buy3.Storefront

sealed class CollectionChangePayload {
    data class AnimateFavorite(val product: Storefront.Product): CollectionChangePayload()
}
