/*
 * Deletes all inboxmessage rows, then invokes the optional callback on the main dispatcher.
 */
package inbox.db.coroutine

import com.cordial.storage.db.dao.inboxmessage.inboxmessage.InboxMessageDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClearInboxDatabase(
    helper: InboxMessageDBHelper,
    callback: (() -> Unit)?
) {
    // A null database skips the delete, but the callback still runs.
    helper.getDataBase()?.writableDatabase?.delete("inboxmessage", null, null)
    withContext(Dispatchers.Main) { callback?.invoke() }
}
