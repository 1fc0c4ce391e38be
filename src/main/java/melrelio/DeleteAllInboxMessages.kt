/*
 * Clears the melrelio table, then runs the optional callback on the main dispatcher.
 */
package melrelio

import com.cordial.storage.db.dao.inboxmessage.deleteinboxmessagee.MelreLioDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteAllInboxMessages(
    dbHelper: MelreLioDBHelper,
    callback: (() -> Unit)?
) {
    val db = dbHelper.dataBase
    // A null where clause deletes all rows; if dataBase is null, nothing is deleted but the
    // callback below still runs.
    db?.writableDatabase?.delete("melrelio", null, null)
    withContext(Dispatchers.Main) {
        runCallbackOnMain(callback)
    }
}
