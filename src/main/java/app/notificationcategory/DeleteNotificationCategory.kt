package app.notificationcategory

import android.provider.BaseColumns
import com.cordial.storage.db.dao.notification.category.NotificationCategoryDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes a single notification category by [categoryId] from storage, then
 * invokes [callback] on [kotlinx.coroutines.Dispatchers.Main]. No-op if the
 * DB isn't ready.
 */
class DeleteNotificationCategory(
    private val dbHelper: NotificationCategoryDBHelper,
    private val categoryId: String,
    private val callback: (() -> Unit)?
) {

    suspend operator fun invoke() {
        val db = dbHelper.dataBase ?: return
        // The id is bound as a selection argument rather than pasted into the clause. An unknown
        // id deletes nothing, but the callback still runs.
        db.writableDatabase.delete(
            "notificationcategory",
            "${BaseColumns._ID}=?",
            arrayOf(categoryId)
        )
        withContext(Dispatchers.Main) {
            callback?.invoke()
        }
    }
}
