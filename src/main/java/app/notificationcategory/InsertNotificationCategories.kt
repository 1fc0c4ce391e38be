package app.notificationcategory

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import android.provider.BaseColumns
import com.cordial.feature.notification.model.NotificationCategory
import com.cordial.storage.db.dao.notification.category.NotificationCategoryDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case that persists a collection of [NotificationCategory] rows to the
 * `notificationcategory` table. Existing rows with the same primary key are
 * replaced (CONFLICT_REPLACE). [callback] is invoked on
 * [kotlinx.coroutines.Dispatchers.Main] after the insert.
 */
class InsertNotificationCategories(
    private val dbHelper: NotificationCategoryDBHelper,
    private val categories: Iterable<NotificationCategory>,
    private val callback: (() -> Unit)?
) {

    /**
     * Persists every category from [categories] in sequence, then invokes
     * [callback] on [kotlinx.coroutines.Dispatchers.Main]. No-op if the DB
     * isn't ready.
     */
    suspend operator fun invoke() {
        // Returning here skips the callback as well.
        val db = dbHelper.dataBase ?: return
        for (category in categories) {
            val values = ContentValues()
            // _ID is the conflict key for CONFLICT_REPLACE, so an id that is already stored has
            // its whole row replaced.
            values.put(BaseColumns._ID, category.id)
            values.put("NAME", category.name)
            // With no description the column is left out, and a replaced row does not carry over
            // its older description.
            category.description?.let { description ->
                values.put("DESCRIPTION", description)
            }
            values.put("STATE", category.state)
            // Each category is a separate insert with no enclosing transaction, so rows written
            // before a failure stay written.
            db.writableDatabase.insertWithOnConflict(
                "notificationcategory",
                null,
                values,
                CONFLICT_REPLACE
            )
        }
        // Runs even when categories is empty.
        withContext(Dispatchers.Main) {
            callback?.invoke()
        }
    }
}
