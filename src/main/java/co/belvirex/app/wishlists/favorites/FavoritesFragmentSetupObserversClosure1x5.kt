/*
 * Passes each ProductWithVariantId value unchanged to the fragment's itemObserver; the receiver
 * must be a FavoritesFragment, or invoke throws a cast exception.
 */
package co.belvirex.app.wishlists.favorites

import co.belvirex.app.utils.pokos.ProductWithVariantId

internal class FavoritesFragmentSetupObserversClosure1x5(private val receiver: Any?) : Function1<ProductWithVariantId, Unit> {
    override fun invoke(item: ProductWithVariantId) {
        (receiver as FavoritesFragment).itemObserver(item)
    }
}
