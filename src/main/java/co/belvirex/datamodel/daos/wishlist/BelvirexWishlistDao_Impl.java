/*
 * Implements the wishlist DAO over one Room database, with one row type of id, userId and name.
 * The constructor builds four statement adapters (replace-insert, ignore-insert, delete and
 * update) that bind entity fields to SQL parameters in column order. Each suspend write runs its
 * adapter through CoroutinesRoom.execute inside a transaction, and commits only when the adapter
 * call returns without throwing. getWishlistById reads at most one row into an entity, or returns
 * null. Every method opens a Sentry child span only when a parent span is active on the running
 * thread, and finishes that span in its finally block.
 */
package co.belvirex.datamodel.daos.wishlist;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belvirex.datamodel.entities.wishlist.BelvirexWishlistEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class BelvirexWishlistDao_Impl extends BelvirexWishlistDao {
  /**
   * The database that owns all four adapters and the lookup query; every method opens its
   * transaction or cursor on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by the single-item insert. INSERT OR REPLACE means a row that clashes with an existing
   * key replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<BelvirexWishlistEntity> __insertionAdapterOfBelvirexWishlistEntity;

  /**
   * Used by the array insert. INSERT OR IGNORE skips a row that clashes with an existing key and
   * leaves the stored row unchanged, which differs from the single-item insert.
   */
  private final EntityInsertionAdapter<BelvirexWishlistEntity> __insertionAdapterOfBelvirexWishlistEntity_1;

  /**
   * Deletes by id alone, so the entity's userId and name play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<BelvirexWishlistEntity> __deletionAdapterOfBelvirexWishlistEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<BelvirexWishlistEntity> __updateAdapterOfBelvirexWishlistEntity;

  public BelvirexWishlistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBelvirexWishlistEntity = new EntityInsertionAdapter<BelvirexWishlistEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BelvirexWishlistEntity value) {
        // Parameter positions follow the column list in createQuery: 1 is id, 2 is userId, 3 is
        // name. A null name is bound as SQL NULL, not as a string.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0. For example, an entity (0, 5, "Gifts")
        // binds 0, 5, "Gifts", and the id column receives NULL.
        return "INSERT OR REPLACE INTO `BelvirexWishlistEntity` (`id`,`userId`,`name`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__insertionAdapterOfBelvirexWishlistEntity_1 = new EntityInsertionAdapter<BelvirexWishlistEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BelvirexWishlistEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `BelvirexWishlistEntity` (`id`,`userId`,`name`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__deletionAdapterOfBelvirexWishlistEntity = new EntityDeletionOrUpdateAdapter<BelvirexWishlistEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BelvirexWishlistEntity value) {
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `BelvirexWishlistEntity` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfBelvirexWishlistEntity = new EntityDeletionOrUpdateAdapter<BelvirexWishlistEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BelvirexWishlistEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Position 4 is the WHERE id and takes the same value as position 1, so an update never
        // changes a row's id.
        stmt.bindLong(4, value.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `BelvirexWishlistEntity` SET `id` = ?,`userId` = ?,`name` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports for the inserted or replaced row. The true
   * argument runs the callable in a write transaction off the caller's thread.
   */
  @Override
  public Object insert(final BelvirexWishlistEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Sentry.getSpan() reads the span active on the thread that runs the callable. When it is
        // null, no span is created and every later span step is skipped.
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishlistDao");
        }
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfBelvirexWishlistEntity.insertAndReturnId(item);
          // Marking the transaction successful before endTransaction commits it. If the insert
          // throws, this line and the OK status are skipped, endTransaction rolls back, and the
          // span still finishes but without a status.
          __db.setTransactionSuccessful();
          if (__span != null) {
            __span.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (__span != null) {
            __span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Writes every item in one transaction, so a failure part-way rolls back the whole batch. An
   * empty array commits with no rows written.
   */
  @Override
  public Object insert(final BelvirexWishlistEntity[] items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishlistDao");
        }
        __db.beginTransaction();
        try {
          __insertionAdapterOfBelvirexWishlistEntity_1.insert(items);
          __db.setTransactionSuccessful();
          if (__span != null) {
            __span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (__span != null) {
            __span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * handle returns the number of deleted rows, and this method discards it. An entity whose id has
   * no row deletes nothing and still commits.
   */
  @Override
  public Object delete(final BelvirexWishlistEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishlistDao");
        }
        __db.beginTransaction();
        try {
          __deletionAdapterOfBelvirexWishlistEntity.handle(item);
          __db.setTransactionSuccessful();
          if (__span != null) {
            __span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (__span != null) {
            __span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * UPDATE OR ABORT raises on a constraint conflict. That skips setTransactionSuccessful, so
   * endTransaction rolls the update back.
   */
  @Override
  public Object update(final BelvirexWishlistEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishlistDao");
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfBelvirexWishlistEntity.handle(item);
          __db.setTransactionSuccessful();
          if (__span != null) {
            __span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (__span != null) {
            __span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object getWishlistById(final long id,
      final Continuation<? super BelvirexWishlistEntity> $completion) {
    final String _sql = "SELECT * FROM BelvirexWishlistEntity WHERE id = ?";
    // The statement is acquired from Room's pool and bound before the callable runs. It goes back
    // to the pool only in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal lets cancelling the calling coroutine cancel the running query. The
    // false argument runs the read without a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BelvirexWishlistEntity>() {
      @Override
      public BelvirexWishlistEntity call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishlistDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final BelvirexWishlistEntity _result;
          // Only the first row is read. A query with no match leaves the cursor empty, and the
          // method returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            // A NULL name column stays null in the entity instead of becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result = new BelvirexWishlistEntity(_tmpId,_tmpUserId,_tmpName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor, then finishes the span, then releases the pooled statement. All
          // three run whether the read succeeds or throws.
          _cursor.close();
          if (__span != null) {
            __span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports no type converters, because every column maps straight to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
