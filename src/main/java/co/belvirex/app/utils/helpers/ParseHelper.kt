package co.belvirex.app.utils.helpers

import com.parse.FunctionCallback
import com.parse.ParseCloud
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Calls the Parse Server cloud functions from coroutines.
 */
object ParseHelper {

    /** Runs the cloud function [name] with [params] and returns its result, or throws its error. */
    suspend fun callFunctionInBackground(name: String, params: Map<String, *>): Any? =
        suspendCoroutine { continuation ->
            ParseCloud.callFunctionInBackground(name, params, FunctionCallback<Any?> { result, e ->
                if (e != null) continuation.resumeWithException(e) else continuation.resume(result)
            })
        }
}
