/*
 * Forwards each emitted variable map to the handler's onVariableMapChange, together with the
 * handler's webView.
 */
package co.belvirex.commonui.helpers

import kotlinx.coroutines.flow.FlowCollector

class VariableMapCollector(private val handler: CustomBlockActionHandler) : FlowCollector<Map<String, Any>> {
    override suspend fun emit(value: Map<String, Any>) {
        handler.onVariableMapChange(handler.webView, value)
    }
}
