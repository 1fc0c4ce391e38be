/*
 * Deletes the melrelio row whose _id equals the given id, then runs the optional callback on the
 * main dispatcher.
 */
package melrelio

import com.cordial.storage.db.dao.inboxmessage.deleteinboxmessagee.MelreLioDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun melreLioById(
    dbHelper: MelreLioDBHelper,
    id: Int,
    callback: (() -> Unit)?
) {
    // A null dataBase skips both the delete and the callback.
    dbHelper.dataBase?.let { db ->
        db.writableDatabase.delete("melrelio", "_id=$id", null)
        withContext(Dispatchers.Main) {
            runCallbackOnMainAfterDelete(callback)
        }
    }
}
