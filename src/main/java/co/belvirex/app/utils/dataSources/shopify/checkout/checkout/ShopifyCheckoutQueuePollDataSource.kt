package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

import co.belvirex.app.models.checkout.polling.QueuePollRequest
import co.belvirex.app.models.checkout.polling.QueuePollTokenVariable
import co.belvirex.app.utils.apiservices.ShopifyQueuePollService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.asDate
import co.belvirex.utilities.extensions.kotlin.strings.queuePollDateFormat
import co.belvirex.utilities.extensions.kotlin.strings.shopifyDateFormat

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class ShopifyCheckoutQueuePollDataSource(
    shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
) : ShopifyCheckoutQueuePollDataSourceInterface {

    /**
     * Counts failed polls across the whole recursive chain, not per call, so the retry limit
     * applies to one checkout attempt as a whole.
     */
    private var retries = 0
    private val queuePollHeader = listOf(
        Pair("Accept", "application/json"),
        Pair("Content-Type", "application/json")
    )
    private val queuePollRequestQuery = "query pollWithToken(\$queueToken: String!) {poll(token: \$queueToken) {pollAfter,token,productVariantAvailability {available,id},queueEtaSeconds}}"
    internal val shopifyPollingService = retrofitHelper
        .createClient(shopifyStoreRepository.storeBaseURL, queuePollHeader)
        .create(ShopifyQueuePollService::class.java)

    companion object {
        private const val MAX_RETRIES = 4
    }

    /**
     * Creates a checkout (queues on shopify if needed)
     * @param queueToken the queue token to poll with
     * @param delay an optional delay set by shopify to wait before continuing
     * @return the token returned by the last poll once no further polling is requested
     */
    override suspend fun queuePollCreateCheckout(queueToken: String, delay: Long): String {
        val queuePollRequest = QueuePollRequest(
            queuePollRequestQuery,
            QueuePollTokenVariable(queueToken)
        )
        val queuePollResponseData = try {
            // Running in the scope's context ties the wait and the request to its Job, so
            // cancelQueuePollCreateCheckout aborts them.
            withContext(scope.coroutineContext) {
                delay(delay)
                // Checks for cancellation once more before sending the network request.
                ensureActive()
                shopifyPollingService.poll(queuePollRequest)
            }
        } catch (e: Exception) {
            // Cancellation is passed through so a cancelled poll is never counted as a failure or
            // retried.
            if (e is CancellationException) {
                throw e
            }
            retries++
            return if (canRetryOnFailure()) {
                // The retry reuses the original token with no delay.
                queuePollCreateCheckout(queueToken)
            } else {
                throw (CheckoutCreationException.CheckoutThrottleQueueFailure())
            }
        }
        val checkoutToken = queuePollResponseData.data.poll.token
        val pollAfter = queuePollResponseData.data.poll.pollAfter
        return if (pollAfter == null) {
            checkoutToken
        } else {
            // A non-null pollAfter means keep polling with the new token once that time is
            // reached.
            queuePollCreateCheckout(checkoutToken, getTimeDiff(pollAfter))
        }
    }

    /**
     * Cancels all queue poll requests by cancelling the scope tied to them
     */
    override fun cancelQueuePollCreateCheckout() {
        scope.cancel()
    }

    /**
     * Returns the difference between given time and current time in milliseconds
     * @param shopifyRetryTime time string received from Shopify in a valid format
     * @return difference between given time and current time in milliseconds
     */
    private fun getTimeDiff(shopifyRetryTime: String): Long {
        // Tries the queue poll format first, then the general Shopify format.
        val retryDate = shopifyRetryTime.asDate(queuePollDateFormat)
            ?: shopifyRetryTime.asDate(shopifyDateFormat)
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        // If neither format parses, the result is negative and delay() returns at once. A
        // pollAfter 2 seconds ahead gives about 2000.
        return retryDate?.time.orZero() - calendar.timeInMillis
    }

    /**
     * Checks if we should retry the poll request on failure
     */
    private fun canRetryOnFailure(): Boolean {
        // Failures 1 to 4 retry, and the fifth throws.
        return retries <= MAX_RETRIES
    }
}
