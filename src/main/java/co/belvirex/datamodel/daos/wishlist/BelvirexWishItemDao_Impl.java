/*
 * Stores and reads wishlist item rows (id, wishlistId, product handle, product id, variant id)
 * through Room. Each method takes a Continuation and passes a Callable to CoroutinesRoom.execute.
 * Four adapters built in the constructor serve single insert, bulk insert, delete and update. Each
 * write wraps its work in a transaction that rolls back if a step throws. The lookup fetches one
 * item by variant within a wishlist, and the bulk delete builds its SQL at call time to fit the
 * number of variant ids. Every callable traces itself as a child of the current Sentry span when
 * one exists.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class BelvirexWishItemDao_Impl extends BelvirexWishItemDao {
  /**
   * Database that all adapters, queries and transactions in this DAO use.
   */
  private final RoomDatabase __db;

  /**
   * Backs the single-item insert; a conflicting row is replaced.
   */
  private final EntityInsertionAdapter<BelvirexWishItemEntity> __insertionAdapterOfBelvirexWishItemEntity;

  /**
   * Used only by the array insert; conflicting rows are skipped and the stored ones are kept.
   */
  private final EntityInsertionAdapter<BelvirexWishItemEntity> __insertionAdapterOfBelvirexWishItemEntity_1;

  /**
   * Matches on id alone, so no other field of the passed item affects which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<BelvirexWishItemEntity> __deletionAdapterOfBelvirexWishItemEntity;

  /**
   * Rewrites every column of the row whose id equals the item's id.
   */
  private final EntityDeletionOrUpdateAdapter<BelvirexWishItemEntity> __updateAdapterOfBelvirexWishItemEntity;

  public BelvirexWishItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBelvirexWishItemEntity = new EntityInsertionAdapter<BelvirexWishItemEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BelvirexWishItemEntity value) {
        // An id of 0 reaches nullif in the statement and is stored as NULL; a nonzero id, e.g. 15,
        // is inserted as given.
        stmt.bindLong(1, value.getId());
        // wishlistId is a primitive long, so it is always bound as a number, while the three
        // string columns may be bound as NULL.
        stmt.bindLong(2, value.getWishlistId());
        if (value.getProductHandle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductHandle());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getVariantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariantId());
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE: a row that clashes with an existing row on a unique constraint deletes the
        // old row and takes its place.
        return "INSERT OR REPLACE INTO `BelvirexWishItemEntity` (`id`,`wishlistId`,`productHandle`,`productId`,`variantId`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    this.__insertionAdapterOfBelvirexWishItemEntity_1 = new EntityInsertionAdapter<BelvirexWishItemEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BelvirexWishItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWishlistId());
        if (value.getProductHandle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductHandle());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getVariantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariantId());
        }
      }

      @Override
      protected String createQuery() {
        // OR IGNORE: a clashing row is silently dropped, and the existing row is left untouched.
        return "INSERT OR IGNORE INTO `BelvirexWishItemEntity` (`id`,`wishlistId`,`productHandle`,`productId`,`variantId`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    this.__deletionAdapterOfBelvirexWishItemEntity = new EntityDeletionOrUpdateAdapter<BelvirexWishItemEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BelvirexWishItemEntity value) {
        // Only the id is bound, so an item with id 12 deletes row 12 whatever its other fields
        // hold.
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `BelvirexWishItemEntity` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfBelvirexWishItemEntity = new EntityDeletionOrUpdateAdapter<BelvirexWishItemEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final BelvirexWishItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWishlistId());
        if (value.getProductHandle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductHandle());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getVariantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariantId());
        }
        // Position 6 repeats the id for the WHERE clause, and position 1 sets the same value, so
        // the row keeps its own id.
        stmt.bindLong(6, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE: if the new values clash with another row's unique constraint, that other row
        // is deleted rather than the update failing.
        return "UPDATE OR REPLACE `BelvirexWishItemEntity` SET `id` = ?,`wishlistId` = ?,`productHandle` = ?,`productId` = ?,`variantId` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public Object insert(final BelvirexWishItemEntity item, final Continuation<? super Long> $completion) {
    // The coroutine resumes with the id returned by insertAndReturnId; true marks the callable as
    // transactional for CoroutinesRoom.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao");
        }
        // If the insert throws, setTransactionSuccessful never runs and endTransaction in the
        // finally block rolls it back.
        __db.beginTransaction();
        try {
          // Under OR REPLACE, the id returned is that of the row just written, even when it
          // displaced an older row.
          Long _result = __insertionAdapterOfBelvirexWishItemEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          // OK is recorded only on success; on an exception the span is still finished below, but
          // without this status.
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

  @Override
  public Object insert(final BelvirexWishItemEntity[] items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao");
        }
        __db.beginTransaction();
        try {
          // The whole array shares one transaction, so an exception on any item leaves none of
          // them written.
          __insertionAdapterOfBelvirexWishItemEntity_1.insert(items);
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
  public Object delete(final BelvirexWishItemEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao");
        }
        __db.beginTransaction();
        try {
          // Deleting an id that has no row affects nothing and raises no error.
          __deletionAdapterOfBelvirexWishItemEntity.handle(item);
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
  public Object update(final BelvirexWishItemEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao");
        }
        __db.beginTransaction();
        try {
          // An item whose id matches no row changes nothing and raises no error.
          __updateAdapterOfBelvirexWishItemEntity.handle(item);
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
  public Object getWishItemByVariantId(final String variantId, final long wishlistId,
      final Continuation<? super BelvirexWishItemEntity> $completion) {
    // In SQLite == tests equality just as = does; a null variantId binds NULL and so matches no
    // row.
    final String _sql = "SELECT * FROM BelvirexWishItemEntity WHERE variantId == (?) AND wishlistId = ?";
    // Pooled query, bound here on the caller's side before execution and handed back by release
    // once the callable finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (variantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantId);
    }
    _argIndex = 2;
    // Position 2 takes the wishlist id, so only items of that wishlist can match.
    _statement.bindLong(_argIndex, wishlistId);
    // The signal ties the read to coroutine cancellation; false means this lookup runs without
    // opening a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BelvirexWishItemEntity>() {
      @Override
      public BelvirexWishItemEntity call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the result set has no column of that name.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWishlistId = CursorUtil.getColumnIndexOrThrow(_cursor, "wishlistId");
          final int _cursorIndexOfProductHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "productHandle");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
          final BelvirexWishItemEntity _result;
          // Only the first row is read. Extra matches are ignored, and no match returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWishlistId;
            _tmpWishlistId = _cursor.getLong(_cursorIndexOfWishlistId);
            final String _tmpProductHandle;
            if (_cursor.isNull(_cursorIndexOfProductHandle)) {
              _tmpProductHandle = null;
            } else {
              _tmpProductHandle = _cursor.getString(_cursorIndexOfProductHandle);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpVariantId;
            if (_cursor.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
            }
            // Arguments follow the column order id, wishlistId, productHandle, productId,
            // variantId.
            _result = new BelvirexWishItemEntity(_tmpId,_tmpWishlistId,_tmpProductHandle,_tmpProductId,_tmpVariantId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed, then the span is finished, then the query goes back to the pool,
          // whether the read succeeded or threw.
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
   * Removes only items in the given wishlist whose variant id is in the list, using a single
   * DELETE however many ids are passed.
   */
  @Override
  public Object deleteItemsByVariantIds(final long wishlistId, final List<String> variantIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao");
        }
        // The SQL is built on each call because the number of placeholders depends on the size of
        // the list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM BelvirexWishItemEntity WHERE variantId IN (");
        final int _inputSize = variantIds.size();
        // One placeholder per id; for three ids the text becomes DELETE FROM
        // BelvirexWishItemEntity WHERE variantId IN (?,?,?) AND wishlistId = ?.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND wishlistId = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order at positions 1 to n; a null entry binds NULL, which the IN
        // test never matches, so it removes nothing.
        for (String _item : variantIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The wishlist id takes the slot after the last variant id: with three ids it goes to 1 +
        // 3 = 4.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, wishlistId);
        // Only the execution runs inside the transaction; building, compiling and binding happen
        // before it, so a failure there leaves nothing to roll back.
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded, and deleting zero rows is not treated as an error.
          _stmt.executeUpdateDelete();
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
   * No type converters are needed, because every column maps directly to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
