/*
 * Runs wishlist add and remove calls per variant id, with a cap on how many run at once and a
 * queue for the rest. Each call passes through addDataRequest under a lock. A repeat of the same
 * variant and action is rejected. Otherwise any pending call for that variant is cancelled, and
 * the new factory-built request either joins the processing queue and starts, or waits. When a
 * running request finishes, it leaves the processing queue and the next waiting request is
 * started.
 */
package co.belvirex.app.utils.helpers.simplistic.simplisticnetworkrequesthelper

import co.belvirex.app.models.wishlist.simplistic.SimplisticWishlistDataRequest
import co.belvirex.app.models.wishlist.simplistic.synchronizedwishlistqueue.SynchronizedWishlistQueue
import co.belvirex.app.models.wishlist.simplistic.synchronizedwishlistqueue.SynchronizedWishlistQueueInterface
import co.belvirex.app.utils.enums.WishlistActionRequest
import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.helpers.simplistic.simplisticdatarequestfactoryhelper.SimplisticDataRequestFactory
import co.belvirex.app.utils.helpers.simplistic.simplisticdatarequestfactoryhelper.SimplisticDataRequestFactoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlist
import co.belvirex.datamodel.models.wishlist.simplistic.SimplisticWishlistResponse
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import retrofit2.Call

open class SimplisticNetworkRequestHelper(
    private val maxProcessingRequests: Int = 5,
    private val processingQueue: SynchronizedWishlistQueueInterface = SynchronizedWishlistQueue(maxProcessingRequests),
    private val waitingQueue: SynchronizedWishlistQueueInterface = SynchronizedWishlistQueue(),
    private val wishlistDataRequestFactory: SimplisticDataRequestFactoryInterface = SimplisticDataRequestFactory()
) : SimplisticNetworkRequestHelperInterface {

    /**
     * Guards the check, cancel and enqueue steps in addDataRequest, so two concurrent calls for
     * one variant cannot both pass the duplicate check.
     */
    private val reentrantLock: ReentrantLock = ReentrantLock()

    override fun addVariantToWishlist(
        rawVariantId: String,
        call: Call<SimplisticWishlistResponse>,
        onSuccess: ((SimplisticWishlist) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        addDataRequest(
            rawVariantId = rawVariantId,
            actionType = WishlistActionRequest.ADD_TO_WISHLIST,
            call = call,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Suspend form that passes SuspendAsyncHelper's onSuccess and onError callbacks into the
     * callback version above.
     */
    override suspend fun addVariantToWishlist(
        rawVariantId: String,
        call: Call<SimplisticWishlistResponse>,
    ): SimplisticWishlist =
        SuspendAsyncHelper.runAsSuspendAsync { onSuccess, onError ->
            addVariantToWishlist(rawVariantId, call, onSuccess, onError)
        }

    override fun removeVariantIdFromWishlist(
        rawVariantId: String,
        call: Call<SimplisticWishlistResponse>,
        onSuccess: ((SimplisticWishlist) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        addDataRequest(
            rawVariantId = rawVariantId,
            actionType = WishlistActionRequest.REMOVE_FROM_WISHLIST,
            call = call,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override suspend fun removeVariantIdFromWishlist(
        rawVariantId: String,
        call: Call<SimplisticWishlistResponse>,

    ): SimplisticWishlist =
        SuspendAsyncHelper.runAsSuspendAsync { onSuccess, onError ->
            removeVariantIdFromWishlist(rawVariantId, call, onSuccess, onError)
        }

    /**
     * Does nothing if the id is in neither queue.
     */
    override fun cancelRequest(rawVariantId: String) {
        val cancellableRequest = processingQueue.removeOrNull(rawVariantId = rawVariantId)
        // A running request is stopped through its cancellable handle.
        cancellableRequest?.cancellableRequest?.cancel()

        // A waiting request was never started, so its caller is told directly through onError with
        // CallCanceledException.
        waitingQueue.removeOrNull(rawVariantId = rawVariantId)?.onError?.invoke(AsyncException.CallCanceledException)
    }

    private fun addDataRequest(
        rawVariantId: String,
        actionType: WishlistActionRequest,
        call: Call<SimplisticWishlistResponse>,
        onSuccess: ((SimplisticWishlist) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        reentrantLock.withLock {
            // Matches on both id and action. For example, two adds for "v1" reject the second, but
            // an add followed by a remove cancels the add and queues the remove.
            if (checkIfRequestExists(rawVariantId, actionType)) {
                onError?.invoke(WishlistException.WishlistUpdateAlreadyRequestedException)
                return

            } else {
                // Clears the opposite action for this variant, so at most one request per variant
                // id remains queued.
                cancelRequest(rawVariantId)
                runRequestOrAddToWaitingQueue(
                    wishlistDataRequestFactory.build(
                        rawVariantId = rawVariantId,
                        actionType = actionType,
                        call = call,
                        onSuccess = onSuccess,
                        onError = onError,
                    )
                )
            }
        }
    }

    private fun runRequestOrAddToWaitingQueue(wishlistDataRequest: SimplisticWishlistDataRequest) {
        // When the processing queue refuses the request, it waits instead of starting.
        if (processingQueue.add(wishlistDataRequest)) {
            wishlistDataRequest.startRequestAndDoOnFinished {
                // The slot is freed before the next request starts. For example, with 5 running
                // and 2 waiting, a finish drops to 4 and the first waiting request brings it back
                // to 5.
                processingQueue.remove(wishlistDataRequest)
                startNextInTheWaitingQueue()
            }

        } else {
            waitingQueue.add(wishlistDataRequest)
        }
    }

    private fun startNextInTheWaitingQueue() {
        // With no waiting request, nothing starts.
        waitingQueue.unqueueFirstOrNull()?.let {
            runRequestOrAddToWaitingQueue(it)
        }
    }

    private fun checkIfRequestExists(rawVariantId: String, actionType: WishlistActionRequest): Boolean {
        // Both queues are checked, so a duplicate is caught whether the earlier request is running
        // or still waiting.
        return processingQueue.contains(rawVariantId, actionType) || waitingQueue.contains(rawVariantId, actionType)
    }
}
