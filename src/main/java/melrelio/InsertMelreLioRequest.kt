/*
 * Stores a request's primary key and MC_ID as a new melrelio row, then calls the optional callback
 * on the caller's current context.
 */
package melrelio

import android.content.ContentValues
import com.cordial.feature.inboxmessage.melrelio.model.MelreLioRequest
import com.cordial.storage.db.dao.inboxmessage.deleteinboxmessagee.MelreLioDBHelper

internal suspend fun insertMelreLioRequest(
    dbHelper: MelreLioDBHelper,
    request: MelreLioRequest,
    callback: (() -> Unit)?
) {
    dbHelper.dataBase?.let { db ->
        val cv = ContentValues()
        cv.put("PRIMARY_KEY", request.primaryKey)
        cv.put("MC_ID", request.mcID)
        db.writableDatabase.insert("melrelio", null, cv)
        // This call runs only when dataBase is non-null, and it does not switch to Main first.
        callback?.invoke()
    }
}
