/*
 * Room data access for event types over the RoomDatabase passed in. Inserts go through an
 * EntityInsertionAdapter that is built once in the constructor. Reads run a fixed SELECT and build
 * EventType objects from the cursor columns by index. Deletes build an IN list with one
 * placeholder per id. Each write runs in its own transaction, and every method first asserts that
 * it is not inside a suspending transaction.
 */
package app.calendar.store;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import models.EventType;

/** Room implementation of EventTypeDao, written the way EventDaoImpl is. */
public final class EventTypeDaoImpl implements EventTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventType> insertAdapter;

  public EventTypeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.insertAdapter = new EntityInsertionAdapter<EventType>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes inserting an EventType whose id already exists overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `event_types` (`id`,`title`,`color`,`caldav_calendar_id`,`caldav_display_name`,`sync_type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final EventType value) {
        // A null id is bound as SQL NULL; otherwise the given id is bound, so the replace targets
        // that row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Indexes 2 to 6 follow the column order in createQuery, so changing one means changing
        // the other.
        stmt.bindString(2, value.getTitle());
        stmt.bindLong(3, value.getColor());
        stmt.bindLong(4, value.getCaldavCalendarId());
        stmt.bindString(5, value.getCaldavDisplayName());
        stmt.bindLong(6, value.getSyncType());
      }
    };
  }

  @Override
  public long insert(final EventType eventType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction is marked successful before returning, so the finally block commits
      // instead of rolling back.
      final long _result = insertAdapter.insertAndReturnId(eventType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /** Every row, by id. */
  @Override
  public List<EventType> getEventTypes() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT id, title, color, caldav_calendar_id, caldav_display_name, sync_type FROM event_types ORDER BY id", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count, so the list never has to grow.
      final List<EventType> _result = new ArrayList<EventType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Indexes 0 to 5 follow the SELECT list, and the argument order follows EventType's
        // constructor; a change to the query must keep the two in step.
        _result.add(new EventType(_cursor.getLong(0), _cursor.getString(1), _cursor.getInt(2),
            _cursor.getInt(3), _cursor.getString(4), _cursor.getInt(5)));
      }
      return _result;
    } finally {
      // Closed and released in finally, so a failed read still closes the cursor and returns the
      // statement to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEventTypes(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM event_types WHERE id IN (");
    // Example: for ids [3, 7] the SQL becomes "DELETE FROM event_types WHERE id IN (?,?)", and the
    // loop binds 3 at index 1 and 7 at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : ids) {
      _stmt.bindLong(_argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
