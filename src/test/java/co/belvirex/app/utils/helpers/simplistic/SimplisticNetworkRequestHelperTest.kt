/*
 * Checks that the Simplistic wishlist request queue cancels a waiting add when a remove for the
 * same variant replaces it. With no processing places, the add waits in the queue. The remove for
 * variant 2001 then replaces it, and the add must fail with CallCanceledException.
 */
package co.belvirex.app.utils.helpers.simplistic

import co.belvirex.app.utils.apiservices.SimplisticWishlistService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.simplistic.simplisticnetworkrequesthelper.SimplisticNetworkRequestHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Simplistic wishlist's queue of add and remove requests, one variant at a time. */
class SimplisticNetworkRequestHelperTest {

    private val service = RetrofitHelper.createClient("https://wishlist.belvirex.example/").create(SimplisticWishlistService::class.java)

    @Test
    fun aWaitingAdd_replacedByARemoveOfTheSameVariant_endsAsCancelled() = runBlocking {
        val helper = SimplisticNetworkRequestHelper(maxProcessingRequests = 0) // every request waits for a free place
        // runCatching keeps the add's exception inside the deferred result, so the test can read
        // it instead of failing runBlocking.
        val add = async { runCatching { helper.addVariantToWishlist("2001", service.getWishlist("7", "ctk")) } }
        // yield lets the add coroutine run up to its wait in the queue before the remove is sent.
        yield()

        helper.removeVariantIdFromWishlist("2001", service.getWishlist("7", "ctk"), null, null)

        // withTimeout(5_000) ends the test with an error instead of hanging if the add is never
        // settled.
        assertEquals(AsyncException.CallCanceledException, withTimeout(5_000) { add.await() }.exceptionOrNull())
    }
}
