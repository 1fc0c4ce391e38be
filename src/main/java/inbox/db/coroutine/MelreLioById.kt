/*
 * Deletes the inboxmessage rows whose MC_ID equals messageId, then runs the callback on the main
 * dispatcher. With no database, neither happens.
 */
package inbox.db.coroutine

import com.cordial.storage.db.dao.inboxmessage.inboxmessage.InboxMessageDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MelreLioById(
    helper: InboxMessageDBHelper,
    messageId: String,
    callback: (() -> Unit)?
) {
    helper.getDataBase()?.let {
        it.writableDatabase.delete(
            "inboxmessage",
            "MC_ID=?",
            arrayOf(messageId)
        )
        withContext(Dispatchers.Main) { callback?.invoke() }
    }
}
