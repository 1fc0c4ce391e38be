/*
 * Factory that bundles a variant id, a wishlist action, its pending Retrofit call and optional
 * success and error callbacks into one SimplisticWishlistDataRequest, fulfilling
 * SimplisticDataRequestFactoryInterface.
 */
package co.belvirex.app.utils.helpers.simplistic.simplisticdatarequestfactoryhelper

import co.belvirex.app.models.wishlist.simplistic.SimplisticWishlistDataRequest
import co.belvirex.app.utils.enums.WishlistActionRequest
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlist
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistResponse
import retrofit2.Call

class SimplisticDataRequestFactory : SimplisticDataRequestFactoryInterface {
    /**
     * Arguments go to the constructor in the same order with no checks, and null callbacks are
     * passed on as null.
     */
    override fun build(rawVariantId: String, actionType: WishlistActionRequest, call: Call<SimplisticWishlistResponse>, onSuccess: ((SimplisticWishlist) -> Unit)?, onError: ((Throwable) -> Unit)?)
    = SimplisticWishlistDataRequest(rawVariantId, actionType, call,onSuccess, onError)
}
