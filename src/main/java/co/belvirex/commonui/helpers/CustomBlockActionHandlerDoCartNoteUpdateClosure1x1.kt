/*
 * Suspending closure that forwards the captured cart note, tagged with the handler's blockId, to
 * the listener's onUpdateCartNote when invoked.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commonui.listeners.CustomBlockListeners
import kotlinx.coroutines.CoroutineScope

class CustomBlockActionHandlerDoCartNoteUpdateClosure1x1(
    private val listeners: CustomBlockListeners,
    private val handler: CustomBlockActionHandler,
    private val note: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listeners.customBlockActionListener.onUpdateCartNote(
            handler.blockId,
            note
        )
    }
}
