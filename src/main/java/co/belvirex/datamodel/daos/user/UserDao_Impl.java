/*
 * Maps UserEntity rows to and from the UserEntity table through Room. Each method takes a
 * Continuation and hands a Callable to CoroutinesRoom.execute. The constructor builds four
 * statement adapters once, and each write method runs one of them inside its own transaction. The
 * lookup binds a pooled query and reads at most one row back. Every callable opens a Sentry child
 * span only when a span is already active, marks it OK only after the work succeeds, and finishes
 * it in a finally block so that failures still close it.
 */
package co.belvirex.datamodel.daos.user;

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

import co.belvirex.datamodel.entities.user.UserEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class UserDao_Impl extends UserDao {
  /**
   * Database that every adapter and query runs against; each write opens and ends its transaction
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Backs the single-row insert; a row that conflicts with an existing one replaces it.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Backs only the array insert; rows that hit a constraint conflict are skipped instead of
   * replacing stored ones.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity_1;

  /**
   * Deletes by id alone, so the appId and email of the passed entity are never read.
   */
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserEntity value) {
        // Position 1 feeds nullif in the statement, so an id of 0 is written as NULL, while any
        // other id, e.g. 7, is written as given.
        stmt.bindLong(1, value.getId());
        // When a getter returns null, the nullable column is bound with bindNull, so a missing
        // appId or email is stored as SQL NULL.
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE: if the new row clashes with an existing row on a unique constraint, the old
        // row is deleted and this one is written in its place.
        return "INSERT OR REPLACE INTO `UserEntity` (`id`,`appId`,`email`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__insertionAdapterOfUserEntity_1 = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
      }

      @Override
      protected String createQuery() {
        // OR IGNORE: a clashing row is dropped without an error, and the stored row stays as it
        // was.
        return "INSERT OR IGNORE INTO `UserEntity` (`id`,`appId`,`email`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserEntity value) {
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `UserEntity` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        // The id is bound twice, at position 1 for SET and position 4 for WHERE, so the matched
        // row keeps its id; an entity with id 3 rewrites the row whose id is 3.
        stmt.bindLong(4, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE means new values that collide with another row's unique constraint delete
        // that other row instead of failing the update.
        return "UPDATE OR REPLACE `UserEntity` SET `id` = ?,`appId` = ?,`email` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public Object insert(final UserEntity item, final Continuation<? super Long> $completion) {
    // The coroutine resumes with the row id from insertAndReturnId; the true flag tells
    // CoroutinesRoom that this work is transactional.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.user.UserDao");
        }
        // If the adapter call throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the write back.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfUserEntity.insertAndReturnId(item);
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

  @Override
  public Object insert(final UserEntity[] items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.user.UserDao");
        }
        __db.beginTransaction();
        try {
          // All items go through one transaction, so an exception partway through leaves none of
          // them stored.
          __insertionAdapterOfUserEntity_1.insert(items);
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
  public Object delete(final UserEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.user.UserDao");
        }
        __db.beginTransaction();
        try {
          __deletionAdapterOfUserEntity.handle(item);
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
  public Object update(final UserEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.user.UserDao");
        }
        __db.beginTransaction();
        try {
          // Rows are matched by id only; when no row has that id, nothing changes and no error is
          // raised.
          __updateAdapterOfUserEntity.handle(item);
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
  public Object getUserByAppIdAndEmail(final String appId, final String email,
      final Continuation<? super UserEntity> $completion) {
    // Both tests use equality, so a null appId or email binds NULL, which never compares equal;
    // such a call finds no row and returns null.
    final String _sql = "SELECT * FROM UserEntity WHERE appId = ? AND email = ?";
    // The query comes from a pool and is handed back by release in the callable's finally block,
    // so it must not be used after the callable ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // The signal lets the read be cancelled along with the calling coroutine; false means no
    // transaction is opened for this query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        ISpan __span = null;
        if (_parentSpan != null) {
          __span = _parentSpan.startChild("db.sql.room", "co.belvirex.datamodel.daos.user.UserDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the result set lacks that column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final UserEntity _result;
          // Only the first matching row is read. Any further matches are ignored, and an empty
          // result yields null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result = new UserEntity(_tmpId,_tmpAppId,_tmpEmail);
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

  /**
   * No type converters are needed, because every column maps directly to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
