/*
 * Reads the oldest melrelio row (lowest _id) and rebuilds a request from it. It then hands the
 * request and its row id to the callback on the main dispatcher through deliverRequestOnMain.
 */
package melrelio

import com.cordial.feature.inboxmessage.melrelio.model.MelreLioRequest
import com.cordial.storage.db.dao.inboxmessage.deleteinboxmessagee.MelreLioDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadFirstDeleteRequest(
    dbHelper: MelreLioDBHelper,
    callback: ((MelreLioRequest?, Int?) -> Unit)?
) {
    dbHelper.dataBase?.let { db ->
        val cursor = db.readableDatabase.rawQuery(
            "SELECT * FROM melrelio ORDER BY _id ASC LIMIT 1",
            null
        )
        var loadedRequest: MelreLioRequest? = null
        // When the table is empty, this stays -1 and loadedRequest stays null, so the callback
        // receives (null, -1).
        var requestId = -1
        if (cursor.moveToFirst()) {
            val idIndex = cursor.getColumnIndex("_id")
            val deletedPrimaryKeyIndex = cursor.getColumnIndex("PRIMARY_KEY")
            val deletedMcIdIndex = cursor.getColumnIndex("MC_ID")

            // Because the query has LIMIT 1, this body runs at most once.
            do {
                requestId = cursor.getInt(idIndex)
                val primaryKey = cursor.getString(deletedPrimaryKeyIndex)
                val mcid = cursor.getString(deletedMcIdIndex)
                // The second constructor argument is always an empty string; MC_ID fills the
                // third.
                loadedRequest =
                    MelreLioRequest(
                        primaryKey,
                        "",
                        mcid
                    )
            } while (cursor.moveToNext())
        }
        cursor.close()
        withContext(Dispatchers.Main) {
            deliverRequestOnMain(callback, loadedRequest, requestId)
        }
    }
}
