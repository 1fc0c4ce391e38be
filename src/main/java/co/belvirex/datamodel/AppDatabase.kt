/*
 * Defines the Room database for user, wishlist and wish item tables at schema version 2, with an
 * auto-migration from version 1, and hands out its DAOs. One instance per process is kept in the
 * companion. The first build attaches a creation callback that uses the caller's coroutine scope.
 */
package co.belvirex.datamodel

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import co.belvirex.datamodel.daos.user.UserDao
import co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao
import co.belvirex.datamodel.daos.wishlist.BelvirexWishlistDao
import co.belvirex.datamodel.daos.wishlist.BelvirexWishlistWithItemsDao
import co.belvirex.datamodel.entities.user.UserEntity
import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity
import co.belvirex.datamodel.entities.wishlist.BelvirexWishlistEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base database for the application.
 */
@Database(
    entities = [UserEntity::class, BelvirexWishlistEntity::class, BelvirexWishItemEntity::class],
    version = 2,
    autoMigrations = [AutoMigration(from = 1, to = 2)]
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao
    abstract fun belvirexWishItemDao(): BelvirexWishItemDao
    abstract fun belvirexWishlistDao(): BelvirexWishlistDao
    abstract fun belvirexWishlistWithItemsDao(): BelvirexWishlistWithItemsDao

    companion object {
        // For Singleton instantiation
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Returns the stored instance when present. Otherwise it builds under the companion lock,
         * stores the result in INSTANCE, and returns it. The application context is used, so the
         * instance does not hold the context that was passed in. Only the first build's scope
         * reaches the callback.
         */
        fun buildDatabase(context: Context, scope: CoroutineScope): AppDatabase = INSTANCE ?: synchronized(
            this
        ) {
            Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "appDatabase"
            )
                .addCallback(WishlistDatabaseCallback(scope))
                .fallbackToDestructiveMigrationFrom(1)
                .build()
                .also { INSTANCE = it }
        }
    }

    /**
     * Touches the wishlist DAO in [scope] once the database is created.
     */
    private class WishlistDatabaseCallback(
        private val scope: CoroutineScope
    ) : Callback() {

        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)

            // The coroutine is launched only if INSTANCE is already set when Room creates the
            // file.
            INSTANCE?.let { database ->
                scope.launch {
                    database.belvirexWishlistWithItemsDao()
                }
            }
        }
    }
}
