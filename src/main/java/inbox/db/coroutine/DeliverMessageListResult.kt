/*
 * Hands the message list to the callback on the calling thread; a null callback does nothing.
 */
package inbox.db.coroutine

import com.cordial.feature.inboxmessage.InboxMessage

internal fun DeliverMessageListResult(
    callback: ((List<InboxMessage>) -> Unit)?,
    messages: List<InboxMessage>
) {
    callback?.invoke(messages)
}
