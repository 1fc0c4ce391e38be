package co.belvirex.app.wishlists.favorites

import co.belvirex.app.utils.pokos.ProductWithVariantId
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x5(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    FavoritesFragment::class.java,
    "itemObserver",
    "itemObserver(Lco/belvirex/app/utils/pokos/ProductWithVariantId;)V",
    0
), Function1<ProductWithVariantId, Unit> {
    override fun invoke(item: ProductWithVariantId) {
        (receiver as FavoritesFragment).itemObserver(item)
    }
}
