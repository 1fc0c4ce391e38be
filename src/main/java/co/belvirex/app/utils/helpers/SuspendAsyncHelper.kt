package co.belvirex.app.utils.helpers

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object SuspendAsyncHelper {

    /**
     * Suspends until the callback based request reports success or failure.
     * Cancelling the coroutine cancels the returned request.
     */
    suspend fun <T, R: Throwable> runCancellableRequestAsSuspendAsync(
        action: ((T) -> Unit, (R) -> Unit) -> CancellableRequest
    ): T = suspendCancellableCoroutine { continuation ->

        var request: CancellableRequest? = null
        // Registered before the request exists. If cancellation happens while action is still
        // running, request is null and nothing gets cancelled.
        continuation.invokeOnCancellation {
            request?.cancel()
        }
        request = action(
            {
                onAsyncCallSuccess(continuation, it)
            },
            {
                onAsyncCallFailure(continuation, it)
            }
        )
    }

    /**
     * Suspends until the callback based action reports success or failure.
     */
    suspend fun <T, R: Throwable> runAsSuspendAsync(
        action: ((T) -> Unit, (R) -> Unit) -> Unit
    ): T = suspendCancellableCoroutine { continuation ->

        action(
            {
                onAsyncCallSuccess(continuation, it)
            },
            {
                onAsyncCallFailure(continuation, it)
            }
        )
    }

    /**
     * Launches a coroutine on the main dispatcher and calls an appropriate callback based on the success or failure of the result
     *
     * @param action the suspending block to run
     * @param success the callback to call on success
     * @param error the callback to call on error
     */
    fun <T : Any?> coroutineToCallback(action: suspend CoroutineScope.() -> T, success: (result: T) -> Unit, error: ((error: Exception) -> Unit)? = null): Job {
        // A fresh scope each call, tied to no lifecycle; only the returned Job can cancel it.
        return CoroutineScope(Job() + Dispatchers.Main).launch {
            // CancellationException is an Exception, so cancelling the Job also reaches the error
            // callback. Errors that are not Exceptions are not caught.
            try {
                val result = action()

                // An exception thrown by success is routed to error as well.
                success.invoke(result)
            } catch (e: Exception) {
                error?.invoke(e)
            }
        }
    }

    private fun <T> onAsyncCallSuccess(cancellableContinuation: CancellableContinuation<T>, response: T) {
        // A second callback, or one arriving after cancellation, is dropped so the continuation is
        // never resumed twice.
        if (cancellableContinuation.isActive) {
            cancellableContinuation.resumeWith(Result.success(response))
        }
    }

    private fun <T> onAsyncCallFailure(cancellableContinuation: CancellableContinuation<T>, exception: Throwable) {
        if (cancellableContinuation.isActive) {
            cancellableContinuation.resumeWith(Result.failure(exception))
        }
    }

}
