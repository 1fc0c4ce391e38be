/*
 * Loads every stored notification category. One query reads id, name, description and state, the
 * cursor walk builds NotificationCategory objects, the cursor is closed, and the whole list then
 * goes to the consumer on the main dispatcher. When dataBase is null the consumer is never called.
 */
package app.notificationcategory

import android.provider.BaseColumns
import com.cordial.feature.notification.model.NotificationCategory
import com.cordial.storage.db.dao.notification.category.NotificationCategoryDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads all rows from the `notificationcategory` table and hands them to
 * [consumer] on [kotlinx.coroutines.Dispatchers.Main]. Does nothing when
 * the DB isn't ready.
 */
class LoadNotificationCategories(
    private val dbHelper: NotificationCategoryDBHelper,
    private val consumer: (List<NotificationCategory>) -> Unit
) {

    suspend operator fun invoke() {
        val db = dbHelper.dataBase ?: return
        val cursor = db.readableDatabase.query(
            "notificationcategory",
            arrayOf(BaseColumns._ID, "NAME", "DESCRIPTION", "STATE"),
            null,
            null,
            null,
            null,
            null
        )
        val entities = ArrayList<NotificationCategory>()
        cursor.let {
            val idPos = it.getColumnIndex(BaseColumns._ID)
            val namePos = it.getColumnIndex("NAME")
            val descriptionPos = it.getColumnIndex("DESCRIPTION")
            val statePos = it.getColumnIndex("STATE")

            // moveToFirst returns false for an empty table, so the consumer then receives an empty
            // list.
            if (it.moveToFirst()) {
                do {
                    val id = it.getString(idPos)
                    val name = it.getString(namePos)
                    val description = it.getString(descriptionPos)
                    // STATE is read as an int and any positive value means true, so 1 maps to true
                    // and 0 to false.
                    val state = it.getInt(statePos) > 0
                    val entity = NotificationCategory(
                        id,
                        name,
                        state,
                        description
                    )
                    entities.add(entity)
                } while (it.moveToNext())

            }
        }
        // The cursor is closed only after every row has been copied into entities, before the
        // switch to the main dispatcher.
        cursor.close()
        withContext(Dispatchers.Main) {
            consumer.invoke(entities)
        }
    }
}
