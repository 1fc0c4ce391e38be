package app.notificationcategory

import com.cordial.storage.db.dao.notification.category.NotificationCategoryDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes every row from the `notificationcategory` table, then invokes
 * [callback] on [kotlinx.coroutines.Dispatchers.Main]. No-op when the DB
 * isn't ready.
 */
class ClearNotificationCategories(
    private val dbHelper: NotificationCategoryDBHelper,
    private val callback: (() -> Unit)?
) {

    suspend operator fun invoke() {
        val db = dbHelper.dataBase ?: return
        // With no where clause or arguments, every row is deleted.
        db.writableDatabase.delete(
            "notificationcategory", null, null
        )
        // Only the callback moves to Main. The delete runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            callback?.invoke()
        }
    }
}
