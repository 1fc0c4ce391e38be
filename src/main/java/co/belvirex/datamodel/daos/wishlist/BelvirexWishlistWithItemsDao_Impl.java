/*
 * Reads a user's wishlists together with their wish items, and deletes all wishlists of a user, on
 * the same Room database. Both reads work in three steps. First, they query the wishlist rows and
 * record each wishlist id as a key in a LongSparseArray mapped to an empty list. Next, the private
 * relation fetcher runs one IN query on the item table and appends each item to the list of its
 * wishlistId. Finally, the code walks the wishlist rows again to pair each wishlist with its
 * filled list. The reads run without a transaction, so the wishlist query and the item query are
 * separate statements. Every method traces itself with an optional Sentry child span, as the
 * single-wishlist DAO does.
 */
package co.belvirex.datamodel.daos.wishlist;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity;
import co.belvirex.datamodel.entities.wishlist.BelvirexWishlistEntity;
import co.belvirex.datamodel.models.wishlist.tapcartwishlist.BelvirexWishlistWithItems;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class BelvirexWishlistWithItemsDao_Impl implements BelvirexWishlistWithItemsDao {
  private final RoomDatabase __db;

  /**
   * One delete statement is shared by all calls; each call acquires it, binds the user id and
   * releases it in the outer finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWishlists;

  public BelvirexWishlistWithItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteWishlists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BelvirexWishlistEntity WHERE userId = ?";
        return _query;
      }
    };
  }

  /**
   * Deletes every wishlist row with the given userId; this statement touches only the wishlist
   * table, and a user with no wishlists is a no-op.
   */
  @Override
  public Object deleteWishlists(final long userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishlistWithItemsDao");
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWishlists.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        // The inner finally ends the transaction and finishes the span; the outer finally then
        // releases the statement, so it goes back even when the delete throws.
        try {
          __db.beginTransaction();
          try {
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
        } finally {
          __preparedStmtOfDeleteWishlists.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Resolves to one entry per wishlist of the user, each carrying its items; a user with no
   * wishlists gets an empty list, not null.
   */
  @Override
  public Object getWishlistsWithItems(final long userId,
      final Continuation<? super List<BelvirexWishlistWithItems>> $completion) {
    final String _sql = "SELECT * FROM BelvirexWishlistEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BelvirexWishlistWithItems>>() {
      @Override
      public List<BelvirexWishlistWithItems> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishlistWithItemsDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Keys are wishlist ids; each value starts empty and is filled by the relation fetcher
          // before any result object is built.
          final LongSparseArray<ArrayList<BelvirexWishItemEntity>> _collectionBelvirexWishItems = new LongSparseArray<ArrayList<BelvirexWishItemEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            // A repeated id keeps its first list, so rows with the same id share one item list.
            if (!_collectionBelvirexWishItems.containsKey(_tmpKey)) {
              _collectionBelvirexWishItems.put(_tmpKey, new ArrayList<BelvirexWishItemEntity>());
            }
          }
          // Rewinds to before the first row so the second moveToNext loop starts again at row 0.
          _cursor.moveToPosition(-1);
          // Example: wishlists 10 and 11 give the map {10: [], 11: []}; after this call, items
          // with wishlistId 10 are in list 10, and list 11 stays empty if it has no items.
          __fetchRelationshipBelvirexWishItemEntityAscoBelvirexDatamodelEntitiesWishlistBelvirexWishItemEntity(_collectionBelvirexWishItems);
          // Sized from the row count, since each wishlist row yields one result.
          final List<BelvirexWishlistWithItems> _result = new ArrayList<BelvirexWishlistWithItems>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BelvirexWishlistWithItems _item;
            final BelvirexWishlistEntity _tmpBelvirexWishlist;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tmpBelvirexWishlist = new BelvirexWishlistEntity(_tmpId,_tmpUserId,_tmpName);
            final ArrayList<BelvirexWishItemEntity> _tmpBelvirexWishItemsCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            // This lookup always finds a list, because the first pass put an entry for every id in
            // the cursor.
            _tmpBelvirexWishItemsCollection = _collectionBelvirexWishItems.get(_tmpKey_1);
            _item = new BelvirexWishlistWithItems(_tmpBelvirexWishlist,_tmpBelvirexWishItemsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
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
   * Matches on both userId and id, so a listId belonging to another user resolves to null, as does
   * an id that matches no row.
   */
  @Override
  public Object getSelectedWishlistWithItemsById(final long userId, final long listId,
      final Continuation<? super BelvirexWishlistWithItems> $completion) {
    final String _sql = "SELECT * FROM BelvirexWishlistEntity WHERE userId = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, listId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BelvirexWishlistWithItems>() {
      @Override
      public BelvirexWishlistWithItems call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.wishlist.BelvirexWishlistWithItemsDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final LongSparseArray<ArrayList<BelvirexWishItemEntity>> _collectionBelvirexWishItems = new LongSparseArray<ArrayList<BelvirexWishItemEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionBelvirexWishItems.containsKey(_tmpKey)) {
              _collectionBelvirexWishItems.put(_tmpKey, new ArrayList<BelvirexWishItemEntity>());
            }
          }
          // Rewinds so that moveToFirst below reads the same row the key pass saw.
          _cursor.moveToPosition(-1);
          __fetchRelationshipBelvirexWishItemEntityAscoBelvirexDatamodelEntitiesWishlistBelvirexWishItemEntity(_collectionBelvirexWishItems);
          final BelvirexWishlistWithItems _result;
          if (_cursor.moveToFirst()) {
            final BelvirexWishlistEntity _tmpBelvirexWishlist;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tmpBelvirexWishlist = new BelvirexWishlistEntity(_tmpId,_tmpUserId,_tmpName);
            final ArrayList<BelvirexWishItemEntity> _tmpBelvirexWishItemsCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpBelvirexWishItemsCollection = _collectionBelvirexWishItems.get(_tmpKey_1);
            _result = new BelvirexWishlistWithItems(_tmpBelvirexWishlist,_tmpBelvirexWishItemsCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (__span != null) {
            __span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in the map with the items whose wishlistId equals its key, using one IN query
   * per batch of keys.
   */
  private void __fetchRelationshipBelvirexWishItemEntityAscoBelvirexDatamodelEntitiesWishlistBelvirexWishItemEntity(
      final LongSparseArray<ArrayList<BelvirexWishItemEntity>> _map) {
    // With no keys, no query is run and the map is left as it is.
    if (_map.isEmpty()) {
      return;
    }
    // Above the bind parameter limit, RelationUtil splits the map into smaller maps and calls this
    // method again on each one, so no single query exceeds the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipBelvirexWishItemEntityAscoBelvirexDatamodelEntitiesWishlistBelvirexWishItemEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`wishlistId`,`productHandle`,`productId`,`variantId` FROM `BelvirexWishItemEntity` WHERE `wishlistId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so with 3 keys the SQL ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order to 1-based parameter slots 1 through the key count.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result lacks the wishlistId column, the method returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "wishlistId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the explicit column order in the SELECT above, so that order
      // and these constants must change together.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfWishlistId = 1;
      final int _cursorIndexOfProductHandle = 2;
      final int _cursorIndexOfProductId = 3;
      final int _cursorIndexOfVariantId = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose wishlistId has no list in this map is skipped.
        final ArrayList<BelvirexWishItemEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final BelvirexWishItemEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpWishlistId;
          _tmpWishlistId = _cursor.getLong(_cursorIndexOfWishlistId);
          final String _tmpProductHandle;
          // productHandle, productId and variantId may each be NULL in the table and become null
          // fields, not empty strings.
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
          _item_1 = new BelvirexWishItemEntity(_tmpId,_tmpWishlistId,_tmpProductHandle,_tmpProductId,_tmpVariantId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
