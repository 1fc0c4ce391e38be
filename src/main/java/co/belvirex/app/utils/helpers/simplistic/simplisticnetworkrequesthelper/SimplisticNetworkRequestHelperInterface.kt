/*
 * Contract for queued wishlist add and remove calls keyed by variant id. Each action has a
 * callback overload, where either callback may be null, and a suspend overload that returns the
 * updated wishlist. `cancelRequest` drops whatever is pending for that variant.
 */
package co.belvirex.app.utils.helpers.simplistic.simplisticnetworkrequesthelper

import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlist
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistResponse
import retrofit2.Call

interface SimplisticNetworkRequestHelperInterface {

    fun addVariantToWishlist(
        rawVariantId: String,
        call: Call<SimplisticWishlistResponse>,
        onSuccess: ((SimplisticWishlist) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    )

    suspend fun addVariantToWishlist(
        rawVariantId: String,
        call: Call<SimplisticWishlistResponse>,
    ): SimplisticWishlist

    fun removeVariantIdFromWishlist(
        rawVariantId: String,
        call: Call<SimplisticWishlistResponse>,
        onSuccess: ((SimplisticWishlist) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    )

    suspend fun removeVariantIdFromWishlist(
        rawVariantId: String,
        call: Call<SimplisticWishlistResponse>,
    ): SimplisticWishlist

    fun cancelRequest(rawVariantId: String)
}
