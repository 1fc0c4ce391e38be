/*
 * Suspending closure that sends the captured cart attributes, tagged with the handler's blockId,
 * to the listener's onUpdateCartAttributes when a coroutine invokes it.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners
import kotlinx.coroutines.CoroutineScope

class CustomBlockActionHandlerDoCartAttributesUpdateClosure1x1(
    private val listeners: CustomBlockListeners,
    private val handler: CustomBlockActionHandler,
    private val attributes: List<CustomBlockAction.CartAttribute>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only attributes whose key and value are both non-null become pairs, so [(a,1),(b,null)]
        // is sent as [(a,1)].
        listeners.customBlockActionListener.onUpdateCartAttributes(
            handler.blockId,
            attributes.filter { attr ->
                attr.value != null && attr.key != null
            }.map { attr ->
                Pair(attr.key!!, attr.value!!)
            }
        )
    }
}
