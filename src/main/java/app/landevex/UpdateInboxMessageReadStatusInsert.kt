package app.landevex

import android.content.ContentValues
import com.cordial.feature.inboxmessage.updateinboxmessagereadstatus.model.UpdateInboxMessageReadStatusRequest
import com.cordial.storage.db.dao.inboxmessage.updateinboxmessagereadstatus.UpdateInboxMessageReadStatusDBHelper

/**
 * Stores the read and unread inbox message IDs of [request], keyed by
 * [request.primaryKey], in the `updateinboxmessagereadstatus` table. If the
 * helper's [UpdateInboxMessageReadStatusDBHelper.dataBase] is not available,
 * nothing is done. [callback] is invoked after the write.
 */
class UpdateInboxMessageReadStatusInsert(
    private val dbHelper: UpdateInboxMessageReadStatusDBHelper,
    private val request: UpdateInboxMessageReadStatusRequest,
    private val callback: (() -> Unit)?
) {

    operator fun invoke() {
        // Without a database the callback is skipped too, so the caller gets no signal at all.
        val db = dbHelper.dataBase ?: return
        val values = ContentValues()
        values.put("PRIMARY_KEY", request.primaryKey)
        // joinToString uses its default ", " separator, so ["a", "b"] is stored as "a, b". A null
        // list leaves the column unset.
        request.readInboxMessagesIds?.let { ids ->
            values.put("MARK_AS_READ_IDS", ids.joinToString { it })
        }
        request.unreadInboxMessagesIds?.let { ids ->
            values.put("MARK_AS_UNREAD_IDS", ids.joinToString { it })
        }
        // The row ID returned by insert is ignored, so the callback runs even if the insert fails.
        db.writableDatabase.insert("updateinboxmessagereadstatus", null, values)
        callback?.invoke()
    }
}
