package co.belvirex.app.utils.helpers

import bolts.Continuation
import com.parse.ParseCloud
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Calls the Parse Server cloud functions from coroutines. The result is taken on the thread that completes the call,
 * not on the main thread.
 */
object ParseHelper {

    /** Runs the cloud function [name] with [params] and returns its result, or throws its error. */
    suspend fun callFunctionInBackground(name: String, params: Map<String, *>): Any? =
        suspendCoroutine { continuation ->
            ParseCloud.callFunctionInBackground<Any?>(name, params).continueWith(Continuation<Any?, Unit> { task ->
                if (task.isFaulted) continuation.resumeWithException(task.error) else continuation.resume(task.result)
            })
        }
}
