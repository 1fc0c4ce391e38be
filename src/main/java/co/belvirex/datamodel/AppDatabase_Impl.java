/*
 * Implements the Room database declared by AppDatabase. It creates, validates, opens and clears
 * the UserEntity, BelvirexWishlistEntity and BelvirexWishItemEntity tables and hands out their
 * DAOs. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper
 * factory, so table creation, schema checks, foreign key setup and callback dispatch all run from
 * the open path. The invalidation tracker watches the same three tables so that observers hear of
 * writes. Each DAO is built lazily, once per database object, and is given this database to run
 * its queries on.
 */
package co.belvirex.datamodel;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.belvirex.datamodel.daos.user.UserDao;
import co.belvirex.datamodel.daos.user.UserDao_Impl;
import co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao;
import co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao_Impl;
import co.belvirex.datamodel.daos.wishlist.BelvirexWishlistDao;
import co.belvirex.datamodel.daos.wishlist.BelvirexWishlistDao_Impl;
import co.belvirex.datamodel.daos.wishlist.BelvirexWishlistWithItemsDao;
import co.belvirex.datamodel.daos.wishlist.BelvirexWishlistWithItemsDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of version 2 (UserEntity, BelvirexWishlistEntity, BelvirexWishItemEntity), with the
 * auto-migration from version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once by its getter. volatile makes the finished
  // instance visible to threads that read it without taking the lock.
  private volatile UserDao _userDao;

  private volatile BelvirexWishItemDao _belvirexWishItemDao;

  private volatile BelvirexWishlistDao _belvirexWishlistDao;

  private volatile BelvirexWishlistWithItemsDao _belvirexWishlistWithItemsDao;

  // Builds the SQLite helper whose open callback is a RoomOpenHelper. On a fresh file it calls
  // createAllTables and onCreate. On a version change it runs the migrations and then checks the
  // result with onValidateSchema. Each open ends in onOpen.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(2) fixes the schema version. The two strings after the delegate are the identity
    // hash and the legacy hash; an existing file whose stored hash matches neither one fails to
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves a table that is already present untouched. AUTOINCREMENT keeps
        // SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT NOT NULL, `email` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BelvirexWishlistEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        // Deleting a wishlist row deletes its items through ON DELETE CASCADE, but only while
        // foreign keys are enabled, which onOpen does. productHandle is the only nullable column
        // in the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BelvirexWishItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wishlistId` INTEGER NOT NULL, `productHandle` TEXT, `productId` TEXT NOT NULL, `variantId` TEXT NOT NULL, FOREIGN KEY(`wishlistId`) REFERENCES `BelvirexWishlistEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // These three non-unique indexes must match the index set onValidateSchema expects, names
        // included, or validation fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BelvirexWishItemEntity_productId` ON `BelvirexWishItemEntity` (`productId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BelvirexWishItemEntity_variantId` ON `BelvirexWishItemEntity` (`variantId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BelvirexWishItemEntity_wishlistId` ON `BelvirexWishItemEntity` (`wishlistId`)");
        // Creates room_master_table and then records this schema's identity hash in it, so later
        // opens can compare the file against this class.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '753a2eda5441999631781fad81533d39')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Runs when Room recreates the file destructively. The registered callbacks are told only
        // after all three tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BelvirexWishlistEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BelvirexWishItemEntity`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the open connection on the RoomDatabase before anything else runs on it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the InvalidationTracker on this connection before the user onOpen callbacks
        // run.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drops any FTS sync triggers before migrating. This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each table is checked by building the expected TableInfo and comparing it with what
        // TableInfo.read finds in the file. The Column arguments are name, SQL type, not-null
        // flag, primary key position (1 for id, 0 otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableInfo _existingUserEntity = TableInfo.read(db, "UserEntity");
        // The first mismatch ends the check. The message names the table and entity class and
        // prints both the expected and the found description, and Room then fails the open with
        // it.
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(co.belvirex.datamodel.entities.user.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBelvirexWishlistEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsBelvirexWishlistEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvirexWishlistEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvirexWishlistEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelvirexWishlistEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelvirexWishlistEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelvirexWishlistEntity = new TableInfo("BelvirexWishlistEntity", _columnsBelvirexWishlistEntity, _foreignKeysBelvirexWishlistEntity, _indicesBelvirexWishlistEntity);
        final TableInfo _existingBelvirexWishlistEntity = TableInfo.read(db, "BelvirexWishlistEntity");
        if (!_infoBelvirexWishlistEntity.equals(_existingBelvirexWishlistEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BelvirexWishlistEntity(co.belvirex.datamodel.entities.wishlist.BelvirexWishlistEntity).\n"
                  + " Expected:\n" + _infoBelvirexWishlistEntity + "\n"
                  + " Found:\n" + _existingBelvirexWishlistEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBelvirexWishItemEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsBelvirexWishItemEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvirexWishItemEntity.put("wishlistId", new TableInfo.Column("wishlistId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here matches the column declared without NOT NULL. Changing either side alone
        // makes validation fail.
        _columnsBelvirexWishItemEntity.put("productHandle", new TableInfo.Column("productHandle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvirexWishItemEntity.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvirexWishItemEntity.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelvirexWishItemEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns, mirroring the FOREIGN KEY clause in
        // createAllTables.
        _foreignKeysBelvirexWishItemEntity.add(new TableInfo.ForeignKey("BelvirexWishlistEntity", "CASCADE", "NO ACTION", Arrays.asList("wishlistId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBelvirexWishItemEntity = new HashSet<TableInfo.Index>(3);
        _indicesBelvirexWishItemEntity.add(new TableInfo.Index("index_BelvirexWishItemEntity_productId", false, Arrays.asList("productId"), Arrays.asList("ASC")));
        _indicesBelvirexWishItemEntity.add(new TableInfo.Index("index_BelvirexWishItemEntity_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        _indicesBelvirexWishItemEntity.add(new TableInfo.Index("index_BelvirexWishItemEntity_wishlistId", false, Arrays.asList("wishlistId"), Arrays.asList("ASC")));
        final TableInfo _infoBelvirexWishItemEntity = new TableInfo("BelvirexWishItemEntity", _columnsBelvirexWishItemEntity, _foreignKeysBelvirexWishItemEntity, _indicesBelvirexWishItemEntity);
        final TableInfo _existingBelvirexWishItemEntity = TableInfo.read(db, "BelvirexWishItemEntity");
        if (!_infoBelvirexWishItemEntity.equals(_existingBelvirexWishItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BelvirexWishItemEntity(co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity).\n"
                  + " Expected:\n" + _infoBelvirexWishItemEntity + "\n"
                  + " Found:\n" + _existingBelvirexWishItemEntity);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "753a2eda5441999631781fad81533d39", "9c0686959cbd473744b9968e513f90da");
    // The configuration carries the file name from the builder plus this callback;
    // config.sqliteOpenHelperFactory decides which concrete helper opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are mapped, so the tracker watches only the three tables named
    // below. Writes to a table left off that list would not reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity","BelvirexWishlistEntity","BelvirexWishItemEntity");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries, because
    // the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so the deletes can run in any order inside the
      // transaction. By commit all three tables are empty, so no constraint can fail.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `UserEntity`");
      _db.execSQL("DELETE FROM `BelvirexWishlistEntity`");
      _db.execSQL("DELETE FROM `BelvirexWishItemEntity`");
      // Without this mark, endTransaction rolls every delete back, as happens when one DELETE
      // throws.
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after the transaction ends, even when it failed.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. close releases the cursor
      // that query returns.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open. Otherwise it rebuilds the file and frees the space the deleted rows used.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BelvirexWishItemDao.class, BelvirexWishItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BelvirexWishlistDao.class, BelvirexWishlistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BelvirexWishlistWithItemsDao.class, BelvirexWishlistWithItemsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because the single auto-migration needs no AutoMigrationSpec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Brings a version 1 file to version 2; it is the only migration this class supplies.
    _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: the unlocked read returns an existing DAO cheaply. The second null
    // check inside the lock stops two threads that both saw null from building two instances. The
    // other three getters work the same way.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public BelvirexWishItemDao belvirexWishItemDao() {
    if (_belvirexWishItemDao != null) {
      return _belvirexWishItemDao;
    } else {
      synchronized(this) {
        if(_belvirexWishItemDao == null) {
          _belvirexWishItemDao = new BelvirexWishItemDao_Impl(this);
        }
        return _belvirexWishItemDao;
      }
    }
  }

  @Override
  public BelvirexWishlistDao belvirexWishlistDao() {
    if (_belvirexWishlistDao != null) {
      return _belvirexWishlistDao;
    } else {
      synchronized(this) {
        if(_belvirexWishlistDao == null) {
          _belvirexWishlistDao = new BelvirexWishlistDao_Impl(this);
        }
        return _belvirexWishlistDao;
      }
    }
  }

  @Override
  public BelvirexWishlistWithItemsDao belvirexWishlistWithItemsDao() {
    if (_belvirexWishlistWithItemsDao != null) {
      return _belvirexWishlistWithItemsDao;
    } else {
      synchronized(this) {
        if(_belvirexWishlistWithItemsDao == null) {
          _belvirexWishlistWithItemsDao = new BelvirexWishlistWithItemsDao_Impl(this);
        }
        return _belvirexWishlistWithItemsDao;
      }
    }
  }
}
