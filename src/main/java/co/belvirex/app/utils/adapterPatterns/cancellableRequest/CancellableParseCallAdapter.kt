/*
 * Starts a Parse cloud function as soon as it is constructed and hands its result or error to the
 * callback; cancelling only drops the callback and does not stop the server call.
 */
package co.belvirex.app.utils.adapterPatterns.cancellableRequest

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import com.parse.FunctionCallback
import com.parse.ParseCloud

/**
 * Allows a [ParseCloud] call to be cancelled using the interface [CancellableRequest].
 */
class CancellableParseCallAdapter(
    callName: String,
    params: HashMap<String, Any?>,
    callback: ((response: HashMap<String, Any?>?, e: Exception?) -> Unit)?
) : CancellableRequest {

    private var callback: ((response: HashMap<String, Any?>?, e: Exception?) -> Unit)?

    init {
        this.callback = callback
        // The lambda reads the field when the response arrives, so a response that comes after
        // cancel is ignored.
        ParseCloud.callFunctionInBackground(callName, params, FunctionCallback<HashMap<String, Any?>> { result, e ->
            this.callback?.invoke(result, e)
        })
    }

    override fun cancel() {
        callback = null
    }
}
