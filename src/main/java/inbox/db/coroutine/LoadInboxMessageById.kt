/*
 * Looks up one inbox message by its MC_ID in the readable database and rebuilds it as an
 * InboxMessage with its URL fields. The result, or null when no row matches, goes to the callback
 * on the main dispatcher. When getDataBase() returns null, the callback is never invoked.
 */
package inbox.db.coroutine

import com.cordial.feature.inboxmessage.InboxMessage
import com.cordial.storage.db.dao.inboxmessage.inboxmessage.InboxMessageDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadInboxMessageById(
    helper: InboxMessageDBHelper,
    messageId: String,
    callback: ((InboxMessage?) -> Unit)?
) {
    var message: InboxMessage? = null
    helper.getDataBase()?.let {
        // With LIMIT 1 the do-while below runs at most once.
        val selectQuery = "SELECT * FROM inboxmessage WHERE MC_ID = ? LIMIT 1"
        val cursor = it.readableDatabase.rawQuery(selectQuery, arrayOf(messageId))
        if (cursor.moveToFirst()) {
            val isReadIndex = cursor.getColumnIndex("IS_READ")
            val sentDateIndex = cursor.getColumnIndex("SENT_AT")
            val richMessagesUrlIndex = cursor.getColumnIndex("URL")
            val richMessagesExpireDateUrlIndex = cursor.getColumnIndex("URL_EXPIRE_AT")
            val jsonMessagePreviewDataIndex = cursor.getColumnIndex("INBOX_PREVIEW_DATA")
            do {
                // IS_READ is stored as an integer: 1 gives true, 0 gives false.
                val isRead = cursor.getInt(isReadIndex) > 0
                val sentAt = cursor.getString(sentDateIndex)
                val richContentUrl = cursor.getString(richMessagesUrlIndex)
                val richContentExpirationDate = cursor.getString(richMessagesExpireDateUrlIndex)
                val jsonMessageData = cursor.getString(jsonMessagePreviewDataIndex)
                // A null SENT_AT throws here.
                message = InboxMessage(messageId, isRead, sentAt!!, jsonMessageData)
                message!!.url = richContentUrl
                message!!.urlExpireAt = richContentExpirationDate
            } while (cursor.moveToNext())
        }
        // The cursor is closed before the switch to Main, so the callback only sees the built
        // object.
        cursor.close()
        withContext(Dispatchers.Main) { callback?.invoke(message) }
    }
}
