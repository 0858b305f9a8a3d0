/*
 * Reads and writes rows of the events table through a Room database, turning each row into a Task2
 * object and back. Writes go through one insert adapter that binds 35 columns in the order of its
 * INSERT OR REPLACE statement, and through reusable update and delete statements that are
 * acquired, bound, run inside a transaction and then released. Reads bind their arguments to a
 * pooled query, walk the cursor, rebuild each Task2 from the same 35 columns, then close the
 * cursor and return the query to its pool in a finally block. Queries whose IN lists vary in
 * length build their SQL text at call time, with one placeholder per list element. A shared
 * StringListJson instance turns the repetition-exceptions list into one text column on insert and
 * back into a list on every full-row read.
 */
package app.calendar.store;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import calendar.support.StringListJson;

import model.Task2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class is final and keeps one set of compiled statements per instance, so one instance per
 * database is enough. Callers never touch the statements directly: each method acquires what it
 * needs, binds it, runs it and hands it back, so the statements are shared between calls but held
 * by only one caller at a time.
 */
@SuppressWarnings("unchecked")
public final class EventDaoImpl implements EventDao {
  /**
   * Every method goes through this database handle. Reads pass it a pooled query through
   * DBUtil.query. Writes use it to begin, mark and end transactions. deleteEvents compiles its
   * variable-length statement on it directly, without going through a shared statement.
   */
  private final RoomDatabase __db;

  /**
   * Binds a whole Task2 to the 35-placeholder INSERT OR REPLACE statement. insert is its only
   * caller here and runs it inside a transaction of its own, so a failed bind or insert leaves no
   * partial row behind.
   */
  private final EntityInsertionAdapter<Task2> insertAdapter;

  /**
   * One converter serves both directions. The insert adapter calls serializeStringList on the
   * repetition-exceptions list, and each full-row read calls parseStringList on the stored text.
   * The two calls must stay inverses of each other, or a row will not read back the list it was
   * written with.
   */
  private final StringListJson converter = new StringListJson();

  /**
   * Holds the statement resetEventType uses to move all type-0 rows of one event_type to
   * event_type 1.
   */
  private final SharedSQLiteStatement resetEventTypeStatement;

  /**
   * Holds the statement for updateImportIdAndSource. Its WHERE clause also requires type 0, so a
   * row with a matching id but any other type is left unchanged.
   */
  private final SharedSQLiteStatement updateImportIdAndSourceStatement;

  /**
   * Holds the statement for updateRepeatLimit. It matches on id alone, with no type filter, so
   * rows of any type can be changed.
   */
  private final SharedSQLiteStatement updateRepeatLimitStatement;

  /**
   * Holds the statement for updateRepetitionExceptions. It writes the given text straight into the
   * column and does not pass it through converter.
   */
  private final SharedSQLiteStatement updateRepetitionExceptionsStatement;

  /**
   * Holds the statement updateFlags uses to overwrite the whole flags value of one row.
   */
  private final SharedSQLiteStatement updateFlagsStatement;

  private final SharedSQLiteStatement deleteEventStatement;

  /**
   * Holds the statement for deleteBySourceAndImportId. Both columns must match, so a row is
   * removed only when its source and its import_id both equal the arguments.
   */
  private final SharedSQLiteStatement deleteBySourceAndImportIdStatement;

  private final SharedSQLiteStatement updateNotifyInterestingStatement;

  /**
   * Wires every statement and the insert adapter to the same database. Each SharedSQLiteStatement
   * only supplies its SQL text through createQuery here. Compiling and caching the statement
   * happens later, inside acquire, so building the DAO does no database work and cannot fail on
   * bad SQL until a method first runs.
   */
  public EventDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.insertAdapter = new EntityInsertionAdapter<Task2>(__db) {
      // Room asks for this text when it first compiles the insert statement. The statement is then
      // reused for later inserts through the same adapter.
      @Override
      public String createQuery() {
        // The order of this column list fixes the placeholder numbers bind must use: id is 1,
        // repetition_exceptions is 16 and url is 35. OR REPLACE means a row that collides on a key
        // or unique value is removed and the new row written in its place. Inserting a Task2 whose
        // id already exists therefore overwrites that whole row instead of failing.
        return "INSERT OR REPLACE INTO `events` (`id`,`start_ts`,`end_ts`,`title`,`location`,`description`,`reminder_1_minutes`,`reminder_2_minutes`,`reminder_3_minutes`,`reminder_1_type`,`reminder_2_type`,`reminder_3_type`,`repeat_interval`,`repeat_rule`,`repeat_limit`,`repetition_exceptions`,`attendees`,`import_id`,`time_zone`,`flags`,`event_type`,`event_type_name`,`parent_id`,`last_updated`,`source`,`availability`,`color`,`type`,`interesting_id`,`enable_notify_interesting`,`sub_task`,`complete_status`,`priority`,`alarm_reminder`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 35 placeholders from one Task2. Reference values (the boxed id and the strings)
      // get a null check and bindNull; primitive values go straight to bindLong, with ints widened
      // to long. A new column has to go into the SQL above and here at the same position, or every
      // later value shifts onto the wrong column.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Task2 value) {
        // A null id is bound as SQL NULL, which leaves the choice of key to the table's own
        // definition. A non-null id targets that exact row and replaces it if it exists.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Start and end timestamps are primitives, so they are always bound as numbers, never
        // NULL. The window queries below compare these two columns against the caller's range.
        stmt.bindLong(2, value.getStartTS());
        stmt.bindLong(3, value.getEndTS());
        // Title, location and description follow the same pattern: null becomes SQL NULL, and any
        // other string is stored exactly as given. searchEvents later runs its LIKE tests against
        // these three columns.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocation());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // Placeholders 7 to 9 take the three reminder offsets and 10 to 12 take their matching
        // types. Reminder N's minutes sit at 6+N and its type at 9+N; for N=2 that is placeholders
        // 8 and 11. getEventsNeedingReminders filters on the value bound at position 7.
        stmt.bindLong(7, value.getReminder1Minutes());
        stmt.bindLong(8, value.getReminder2Minutes());
        stmt.bindLong(9, value.getReminder3Minutes());
        stmt.bindLong(10, value.getReminder1Type());
        stmt.bindLong(11, value.getReminder2Type());
        stmt.bindLong(12, value.getReminder3Type());
        // The repeat settings occupy placeholders 13 to 15. Several reads split rows on whether
        // repeat_interval is zero, so this one value decides whether a row is found by the
        // one-time queries or by the repeating ones.
        stmt.bindLong(13, value.getRepeatInterval());
        stmt.bindLong(14, value.getRepeatRule());
        stmt.bindLong(15, value.getRepeatLimit());
        // The shared converter turns the list of repetition exceptions into one string before
        // binding. If it returns null, the column gets SQL NULL, and reads later hand that null
        // back to parseStringList.
        final String _tmp = converter.serializeStringList(value.getRepetitionExceptions());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        // Attendees are already one string in Task2 and are stored unchanged. No parsing happens
        // in this class, in either direction.
        if (value.getAttendees() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttendees());
        }
        // import_id and source are the values that deleteBySourceAndImportId, getEventWithImportId
        // and the imported-event queries filter on. Those lookups compare with equality or LIKE,
        // so they must be given the exact string bound here.
        if (value.getImportId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImportId());
        }
        // The time zone is kept as plain text. This class does no zone conversion and never
        // filters on this column.
        if (value.getTimeZone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTimeZone());
        }
        // flags and event_type are bound as whole numbers. updateFlags later replaces flags in a
        // single write, and resetEventType rewrites event_type for whole groups of rows.
        stmt.bindLong(20, value.getFlags());
        stmt.bindLong(21, value.getEventType());
        // event_type_name is stored beside the numeric event_type. resetEventType changes only the
        // number, so after a reset this column still holds the name that was inserted.
        if (value.getEventTypeName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEventTypeName());
        }
        // parent_id and last_updated are primitive longs, so this path cannot store NULL for them.
        // getParentIdsByParentIds later matches parent_id against a list of ids.
        stmt.bindLong(23, value.getParentId());
        stmt.bindLong(24, value.getLastUpdated());
        if (value.getSource() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSource());
        }
        // type, at position 28, is the column most queries filter on with type = 0 or type = 1.
        // The value bound here therefore decides which of those queries can return the row.
        stmt.bindLong(26, value.getAvailability());
        stmt.bindLong(27, value.getColor());
        stmt.bindLong(28, value.getType());
        // interesting_id and enable_notify_interesting are bound as numbers, like the other
        // primitive fields, with no null check.
        stmt.bindLong(29, value.getInterestingId());
        stmt.bindLong(30, value.getEnableNotifyInteresting());
        // sub_task is stored as one string. Any structure inside it is the caller's concern and is
        // not inspected here.
        if (value.getSubTask() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSubTask());
        }
        // Placeholders 32 to 34 are plain ints. url below is the 35th and last, matching the 35
        // question marks in the statement; binding a 36th index would fail at run time.
        stmt.bindLong(32, value.getCompleteStatus());
        stmt.bindLong(33, value.getPriority());
        stmt.bindLong(34, value.getAlarmReminder());
        if (value.getUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getUrl());
        }
      }
    };
    // Holds the SQL for resetEventType, which reassigns rows of a given event_type to event_type
    // 1, limited to rows whose type is 0.
    this.resetEventTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with rows (event_type 4, type 0), (event_type 4, type 1) and (event_type 5,
        // type 0), resetEventType(4) changes only the first row, to event_type 1. The value 1 is
        // written into the SQL; only the old type is bound.
        final String _query = "UPDATE events SET event_type = 1 WHERE event_type = ? AND type = 0";
        return _query;
      }
    };
    // Sets import_id and source on one row in a single statement, so the pair always changes
    // together and no reader sees one updated without the other.
    this.updateImportIdAndSourceStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run import_id, source, then id, the order updateImportIdAndSource binds
        // them in. Because of type = 0, the call does nothing for a row of any other type.
        final String _query = "UPDATE events SET import_id = ?, source = ? WHERE id = ? AND type = 0";
        return _query;
      }
    };
    // The statement for updateRepeatLimit, compiled on first acquire and reused afterwards.
    this.updateRepeatLimitStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // repeat_limit is matched by id only. updateRepeatLimit binds the new limit first and the
        // id second, in the order of these placeholders.
        final String _query = "UPDATE events SET repeat_limit = ? WHERE id = ?";
        return _query;
      }
    };
    // The statement for updateRepetitionExceptions, which replaces the stored text of the column
    // directly.
    this.updateRepetitionExceptionsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound text must already be in a form parseStringList can read, because reads of this
        // column go through the converter while this write does not.
        final String _query = "UPDATE events SET repetition_exceptions = ? WHERE id = ?";
        return _query;
      }
    };
    // The statement for updateFlags.
    this.updateFlagsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites flags entirely. A caller that wants to change only part of the value has to
        // read the current flags, compute the new value and pass the result.
        final String _query = "UPDATE events SET flags = ? WHERE id = ?";
        return _query;
      }
    };
    this.deleteEventStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events WHERE id = ?";
        return _query;
      }
    };
    // The statement for deleteBySourceAndImportId, compiled once and shared between calls.
    this.deleteBySourceAndImportIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses equality on both columns. A NULL argument in either position matches no row,
        // because in SQL a comparison with NULL is never true.
        final String _query = "DELETE FROM events WHERE source = ? AND import_id = ?";
        return _query;
      }
    };
    this.updateNotifyInterestingStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE events SET enable_notify_interesting = ? WHERE interesting_id = ?";
        return _query;
      }
    };
  }

  /**
   * Stores one Task2 and returns the row id reported for the inserted row. The order of steps
   * matters: the Room guard runs first, then the transaction opens, the adapter binds and
   * executes, the transaction is marked successful, and only the finally block ends it.
   */
  @Override
  public long insert(final Task2 task) {
    // Room's guard against this blocking call running while a suspending transaction is in
    // progress on the thread. It throws before any work is done, so nothing is written.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction that endTransaction in the finally block closes. Everything the
    // adapter writes between the two belongs to that transaction.
    __db.beginTransaction();
    try {
      // insertAndReturnId reuses or compiles the adapter's statement, binds the Task2 through bind
      // above and returns the rowid SQLite reports. For a replaced row, the result is the id of
      // the newly written row.
      final long _result = insertAdapter.insertAndReturnId(task);
      // Marking success is what lets endTransaction commit. If bind or the insert throws, this
      // line is skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction opened above is never left open on this
      // thread.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose id is in the list, with no type filter. The SQL is rebuilt on each
   * call because the number of placeholders equals the size of the list.
   */
  @Override
  public void deleteEvents(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // For ids [7, 9, 12] the built text is DELETE FROM events WHERE id IN (?,?,?). The loop below
    // binds 7, 9 and 12 to placeholders 1, 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM events WHERE id IN (");
    final int _inputSize = ids.size();
    // An empty list yields IN (). SQLite accepts an empty list there and matches nothing, so
    // calling this with no ids removes no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A fresh statement is compiled on each call instead of a shared one, because its text depends
    // on the list length and cannot be prepared once in the constructor.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order. A null element is bound as NULL and so never
    // matches any id. A duplicate id just binds twice; the row is still deleted once.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction opens. Only the execution itself
    // runs inside the transaction.
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. A list whose ids match nothing finishes exactly
      // like one that deletes rows, with no signal to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows that match both source and import_id and returns how many were deleted, which
   * is 0 when nothing matched.
   */
  @Override
  public int deleteBySourceAndImportId(final String source, final String importId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement and release below gives it back. Between the
    // two calls no other caller works on this statement object, so the bindings made here cannot
    // be overwritten halfway.
    final SupportSQLiteStatement _stmt = deleteBySourceAndImportIdStatement.acquire();
    int _argIndex = 1;
    // A null source is bound as NULL; combined with the equality in the WHERE clause, no row can
    // then match and the method returns 0.
    if (source == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, source);
    }
    // Index 2 is import_id, the second placeholder in the DELETE. Binding the two strings in the
    // other order would match rows whose columns hold the swapped values.
    _argIndex = 2;
    if (importId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, importId);
    }
    // The delete runs inside its own transaction, like every write in this class.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of changed rows. That count becomes the method's
      // result, taken after the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction so the statement goes back to the shared slot even
      // when the delete throws. Without it, later calls would have to compile a new statement each
      // time.
      deleteBySourceAndImportIdStatement.release(_stmt);
    }
  }

  /**
   * Replaces the stored repetition_exceptions text of one row, found by id. The argument is
   * already a string, so the caller has to produce text that parseStringList can turn back into a
   * list.
   */
  @Override
  public void updateRepetitionExceptions(final String exceptions, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateRepetitionExceptionsStatement.acquire();
    int _argIndex = 1;
    // A null argument writes SQL NULL. Full-row reads then pass null to parseStringList, and
    // whatever that returns for null is what Task2 receives.
    if (exceptions == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exceptions);
    }
    _argIndex = 2;
    // The id goes into placeholder 2, after the exceptions text, following the SQL order rather
    // than any naming.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // When no row has the given id, zero rows are updated and nothing is reported back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement after the transaction has ended, whether the update succeeded
      // or threw.
      updateRepetitionExceptionsStatement.release(_stmt);
    }
  }

  /**
   * Replaces the flags of one row. The parameters arrive as (id, newFlags) but are bound in the
   * SQL's order, flags first: updateFlags(42, 3) binds 3 to placeholder 1 and 42 to placeholder 2.
   */
  @Override
  public void updateFlags(final long id, final int newFlags) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateFlagsStatement.acquire();
    int _argIndex = 1;
    // newFlags is an int widened to long for bindLong. Negative values keep their sign through the
    // widening.
    _stmt.bindLong(_argIndex, newFlags);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The updated row count is not used, so an id that does not exist goes unnoticed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      updateFlagsStatement.release(_stmt);
    }
  }

  /**
   * Sets repeat_limit for one row, matched by id with no type filter. The parameter order
   * (newLimit, id) equals the placeholder order, so updateRepeatLimit(5, 42) binds 5 and then 42.
   */
  @Override
  public void updateRepeatLimit(final long newLimit, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateRepeatLimitStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newLimit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The same write pattern as the other updates: run inside a transaction, mark success, end the
    // transaction, then release the shared statement.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      updateRepeatLimitStatement.release(_stmt);
    }
  }

  /**
   * Writes import_id and source for one row of type 0. Either string may be null and is then
   * stored as SQL NULL, which later equality lookups on that column will not match.
   */
  @Override
  public void updateImportIdAndSource(final String importId, final String source,
      final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateImportIdAndSourceStatement.acquire();
    int _argIndex = 1;
    // import_id is the first placeholder, matching the SET clause order import_id = ?, source = ?.
    if (importId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, importId);
    }
    _argIndex = 2;
    if (source == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, source);
    }
    // The row id takes the third placeholder, after the two strings.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // No row changes if the id is missing or the row's type is not 0, and the method gives no
      // sign of which happened.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      updateImportIdAndSourceStatement.release(_stmt);
    }
  }

  /**
   * Moves all type-0 rows of event type fromTypeId to event_type 1. The number of changed rows is
   * not returned.
   */
  @Override
  public void resetEventType(final long fromTypeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = resetEventTypeStatement.acquire();
    int _argIndex = 1;
    // fromTypeId fills the only placeholder, in the WHERE clause. The target value 1 is part of
    // the SQL text.
    _stmt.bindLong(_argIndex, fromTypeId);
    __db.beginTransaction();
    try {
      // Every matching row is changed by this one statement, inside one transaction, so either all
      // of them move or, on failure, none do.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      resetEventTypeStatement.release(_stmt);
    }
  }

  /**
   * Returns the rows with the given id that overlap the time window, do not repeat and have type
   * 1. A list comes back even though one id is asked for; with no match it is empty, not null.
   */
  @Override
  public List<Task2> getEvent(final long id, final long endRange,
      final long startRange) {
    // The window test is an overlap check: a row counts if it starts no later than endRange and
    // ends no earlier than startRange. With startRange 100 and endRange 200, a row spanning
    // 150–250 matches, 50–90 does not (90 < 100), and 200–300 matches because both bounds are
    // inclusive.
    final String _sql = "SELECT * FROM events WHERE id = ? AND start_ts <= ? AND end_ts >= ? AND repeat_interval = 0 AND type = 1";
    // The pooled query is sized for three arguments, and that number must equal the placeholders
    // in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // endRange bounds start_ts and startRange bounds end_ts. Passing the range the other way round
    // would turn the overlap test into a containment test that only matches rows covering the
    // whole window.
    _statement.bindLong(_argIndex, endRange);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startRange);
    // The guard runs after binding but before the query, so a call from the wrong context fails
    // without touching the database.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
    // signal. The returned cursor is live and must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. getColumnIndexOrThrow
      // throws if a column is missing from the result, so a renamed column fails here instead of
      // reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // The list is pre-sized to the cursor's row count, so adding rows never has to grow it.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop body runs once per row, and not at all
      // for an empty result.
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        // id is read as a boxed Long so that a NULL id can reach Task2 as null. The primitive
        // columns that follow are read without any null check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        // The timestamps are read as longs, the width they were bound with on insert.
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // The reminder offsets and types are read with getInt, matching the int getters used when
        // binding.
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        // repeat_limit is read as a long, while repeat_interval and repeat_rule are ints; the
        // widths mirror the getters used in bind.
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        // The raw text is read first, keeping null, and then handed to parseStringList, the
        // inverse of the serialization done on insert.
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // Each row gets its own list from parseStringList, so a change made to one Task2's
        // exceptions does not reach another row's object through this mapping.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        // event_type is read as a long, the same width as the values in the type-id lists that
        // other queries bind.
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Task2's constructor takes all 35 values by position, in column-list order. Neighbours of
        // the same type, such as the three reminder ints, could be swapped without a compile
        // error, so this argument order must match the constructor exactly.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        // Rows are added in cursor order. With no ORDER BY in the SQL, that order is whatever
        // SQLite produces.
        _result.add(_item);
      }
      // Returns an empty list, not null, when no row passed the filter.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen whether mapping succeeds or
      // throws. The release makes the query object available to later RoomSQLiteQuery.acquire
      // calls.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as getEvent, with the same overlap test and repeat_interval = 0, but for rows of
   * type 0 instead of type 1.
   */
  @Override
  public List<Task2> getOneTimeEventWithId(final long id, final long endRange,
      final long startRange) {
    // Example: for id 42, startRange 1000 and endRange 2000, a non-repeating type-0 row 42
    // spanning 1500–2500 is returned; the same row with a nonzero repeat_interval is not.
    final String _sql = "SELECT * FROM events WHERE id = ? AND start_ts <= ? AND end_ts >= ? AND repeat_interval = 0 AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments are bound left to right in SQL order: the id, then the upper bound for start_ts,
    // then the lower bound for end_ts.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endRange);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startRange);
    __db.assertNotSuspendingTransaction();
    // Runs the query against the live database and returns a cursor over the matching rows; the
    // cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As in the other full-row reads, all 35 column indexes are resolved before the first row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Capacity comes from the cursor's row count, so the list is allocated once.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        // Here id = ? already excludes NULL ids, so this branch is not taken. The check is part of
        // the same mapping that every full-row read repeats.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // The three reminder minute values are read side by side, in the order they were bound at
        // placeholders 7 to 9.
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // parseStringList receives null when the column is NULL. What it returns for null decides
        // whether Task2 sees a null or an empty exceptions list.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // The Task2 is built only after every column of the row has been read, so an exception in
        // any read leaves the list without a partial item.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // An empty list means either that the id does not exist or that the row failed one of the
      // window, repeat or type conditions; the result does not say which.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, in that order, on every exit
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every non-repeating type-0 row overlapping the window [startRange, endRange]. The
   * parameters come upper bound first.
   */
  @Override
  public List<Task2> getEvents(final long endRange, final long startRange) {
    // The same overlap test as getEvent without the id filter, so this scans the whole table for
    // one window. For startRange 100 and endRange 200, a row spanning 0–100 still matches, because
    // end_ts >= 100 is inclusive.
    final String _sql = "SELECT * FROM events WHERE start_ts <= ? AND end_ts >= ? AND repeat_interval = 0 AND type = 0";
    // Two arguments: placeholder 1 is endRange and placeholder 2 is startRange.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endRange);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startRange);
    // The guard sits between binding and running the query, as in every read in this class.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The name-based index lookups make the mapping independent of the column order SELECT *
      // returns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // The list is sized once from the row count; the cursor supplies that count before iteration
      // begins.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        // start_ts and end_ts are read as primitives, so a NULL stored in either would not show up
        // as null in Task2.
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // repetition_exceptions is parsed even though only rows with repeat_interval = 0 are
        // selected. The mapping does not skip fields based on the query's filter.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // One Task2 per row, built from the 35 local values in constructor order.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // The caller gets rows in the database's order, not sorted by time.
      return _result;
    } finally {
      // Cleanup runs even if a column lookup or parseStringList throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the type-0 rows whose id is in the list, in the order the database returns them rather
   * than the order of the ids. Ids that are absent, or that belong to rows of another type, are
   * simply missing from the result.
   */
  @Override
  public List<Task2> getEvents(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ids [4, 8] the text becomes SELECT * FROM events WHERE id IN (?,?) AND type = 0.
    _stringBuilder.append("SELECT * FROM events WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type = 0");
    final String _sql = _stringBuilder.toString();
    // No fixed argument comes before the list, so the argument count is 0 plus the list size.
    final int _argCount = 0 + _inputSize;
    // acquire reuses a pooled query object that can hold this many arguments, or creates a new
    // one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Duplicate ids bind twice, but each row is still returned once, because IN is a membership
    // test. A null element matches nothing.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs only after all list values are bound; an unbound placeholder would act as
    // NULL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once per call, whatever the size of the id list.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Pre-sized from the cursor; the result can be shorter than the id list, but never longer.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // Exceptions text is converted back into a list exactly as in the other reads.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Each mapped row becomes one Task2 in the result, in cursor order.
        _item_1 = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item_1);
      }
      // An empty input list produces IN () and so an empty result, not an error.
      return _result;
    } finally {
      // The cursor and the pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by id, but only if its type is 1. A matching id with any other type yields
   * null.
   */
  @Override
  public Task2 getLocalEvent(final long eventId) {
    // The type = 1 condition is part of the SQL, so the filtering happens in the database, not
    // after the row is read.
    final String _sql = "SELECT * FROM events WHERE id = ? AND type = 1";
    // One argument, for the single id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    // The guard is checked before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 35 name lookups as the list queries are done even though at most one row is
      // mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Single-row form: only the first row is mapped, and _result is null when the cursor is
      // empty.
      final Task2 _result;
      // moveToFirst returns false for an empty result. If several rows matched, the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The exceptions list is built from the stored text just as in the list reads.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // The Task2 is created only when a row exists; no default object is made for a missing id.
        _result = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
      } else {
        // null is how callers learn that the event is absent or is not of type 1, so they must
        // check for it before use.
        _result = null;
      }
      // Exactly one of a mapped Task2 or null is returned, and the cursor has been read before the
      // finally block closes it.
      return _result;
    } finally {
      // The cursor is closed before returning, so the Task2 holds copied values and no open
      // database resource.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches one row by id with no type or time filter, and returns null when no row has that id.
   */
  @Override
  public Task2 loadEventById(final long id) {
    // Unlike getLocalEvent there is no type condition, so a row of any type is returned.
    final String _sql = "SELECT * FROM events WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is the single bound argument.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final Task2 _result;
      // Maps the first row if there is one; extra rows with the same id would be ignored.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The stored exceptions text is converted back into a list here.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // The constructor call mirrors the other reads, argument for argument.
        _result = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
      } else {
        // An empty cursor gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed whether the row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same SQL text and mapping as loadEventById, so for a given id both return equal data,
   * or both return null.
   */
  @Override
  public Task2 getEventById(final long eventId) {
    // No type or time condition: any row with this id qualifies.
    final String _sql = "SELECT * FROM events WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // eventId fills the only placeholder.
    _statement.bindLong(_argIndex, eventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final Task2 _result;
      // First-row-only mapping, as in the other single-row lookups.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The exceptions column goes through parseStringList like every full-row read.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Every column value read above ends up in the new Task2, in constructor order.
        _result = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
      } else {
        // A missing id yields null; callers need a null check.
        _result = null;
      }
      return _result;
    } finally {
      // The query object returns to the pool here for reuse by later reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a type-0 row by exact import_id match and returns the first one found, or null.
   */
  @Override
  public Task2 getEventWithImportId(final String importId) {
    // Equality, not LIKE, so the match is exact and case-sensitive under SQLite's default
    // comparison, unlike findIdByImportId below.
    final String _sql = "SELECT * FROM events WHERE import_id = ? AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null importId is bound as NULL. import_id = NULL is never true in SQL, so the method then
    // returns null even if some rows do have a NULL import_id.
    if (importId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, importId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor stays open until the finally block below closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final Task2 _result;
      // With no ORDER BY, if two type-0 rows share an import_id, which one comes first is up to
      // SQLite.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // Converts the exceptions text of the found row back into a list.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Only the first matching row becomes a Task2.
        _result = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
      } else {
        // null here covers both no matching import_id and a null argument.
        _result = null;
      }
      return _result;
    } finally {
      // Resources are released on every exit path, including exceptions during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the repeating rows (repeat_interval not zero) with a nonzero start, starting at or
   * before endRange, whose event_type is in typeIds. There is no lower time bound and no type
   * filter, so rows of every type qualify.
   */
  @Override
  public List<Task2> getEventByTypes(final long endRange,
      final List<Long> typeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The fixed placeholder for endRange comes first, then one placeholder per type id.
    _stringBuilder.append("SELECT * FROM events WHERE start_ts <= ");
    _stringBuilder.append("?");
    // For typeIds [2, 5] the finished SQL ends with event_type IN (?,?) followed by a space, and
    // carries three placeholders in total.
    _stringBuilder.append(" AND start_ts != 0 AND repeat_interval != 0 AND event_type IN (");
    final int _inputSize = typeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // One fixed argument plus one per type id, so [2, 5] gives 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // endRange fills placeholder 1, the only placeholder before the IN list.
    _statement.bindLong(_argIndex, endRange);
    // List values start at placeholder 2, because placeholder 1 holds endRange.
    _argIndex = 2;
    // Type ids are bound in list order; a null entry binds NULL and never matches.
    for (Long _item : typeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the assembled query; the text is exactly what the builder produced above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name, as elsewhere, so the mapping does not depend on the
      // order the columns are selected in.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized once from the row count the cursor reports.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The exceptions list matters most for these repeating rows, and it is rebuilt by the same
        // converter call.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Each matching repeating row becomes one Task2.
        _item_1 = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item_1);
      }
      // An empty typeIds list gives IN () and so an empty result.
      return _result;
    } finally {
      // Cleanup is the same as in every other read: close the cursor, then release the query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the non-repeating type-0 rows overlapping [startRange, endRange] whose event_type is
   * in typeIds, skipping rows whose start_ts is 0.
   */
  @Override
  public List<Task2> getOneTimeEventsByTypes(final long endRange, final long startRange,
      final List<Long> typeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is assembled piece by piece because the IN list length is known only at call time.
    _stringBuilder.append("SELECT * FROM events WHERE start_ts <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND end_ts >= ");
    _stringBuilder.append("?");
    // start_ts != 0 drops rows with a zero start even when the window would include zero; a window
    // from 0 to 100 still leaves out a row with start_ts 0.
    _stringBuilder.append(" AND start_ts != 0 AND repeat_interval = 0 AND event_type IN (");
    final int _inputSize = typeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // type = 0 comes after the list, so its condition applies together with the event_type test.
    _stringBuilder.append(") AND type = 0");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus the list: three type ids give five placeholders.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind order: 1 is endRange, 2 is startRange, then the type ids from 3 onward.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endRange);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startRange);
    _argIndex = 3;
    // Each type id takes the next placeholder after the two fixed bounds.
    for (Long _item : typeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query; an empty type list makes it return no rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Pre-sized list of the non-repeating matches.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // Exceptions are parsed even though these rows do not repeat.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Rows are mapped the same way as in getEvents, so both methods return Task2 objects of
        // the same shape.
        _item_1 = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item_1);
      }
      // Rows come back in database order, not sorted by start time.
      return _result;
    } finally {
      // The cursor is closed first and the query released second, on all paths.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the type-1 rows whose start_ts lies within [startRange, endRange], both ends
   * inclusive, and whose event_type is in typeIds. end_ts and repeat_interval are not checked.
   */
  @Override
  public List<Task2> getLocalEventsStartingBetween(final long startRange, final long endRange,
      final List<Long> typeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Example with startRange 100 and endRange 200: start_ts 100 and 200 both qualify and 201 does
    // not. If startRange exceeds endRange, no row can satisfy both bounds.
    _stringBuilder.append("SELECT * FROM events WHERE start_ts <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND start_ts >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND event_type IN (");
    final int _inputSize = typeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // type = 1 here, unlike getOneTimeEventsByTypes, which asks for type 0.
    _stringBuilder.append(") AND type = 1");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments come before the type-id list.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // the upper bound comes first in the query
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endRange);
    _argIndex = 2;
    // startRange fills placeholder 2, the lower bound on start_ts.
    _statement.bindLong(_argIndex, startRange);
    _argIndex = 3;
    // Type ids follow from placeholder 3, in list order.
    for (Long _item : typeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The assembled statement runs once per call; a new SQL string is built each time.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized from the number of rows that fall inside the range.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The exceptions text becomes a list through the shared converter.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // One Task2 per row that starts inside the range.
        _item_1 = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item_1);
      }
      // An empty result means no type-1 row of the given event types starts in the range.
      return _result;
    } finally {
      // Releases the cursor and the pooled query even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all type-0 rows with an exact source match. A null source returns an empty list,
   * because source = NULL is never true.
   */
  @Override
  public List<Task2> getEventsBySource(final String source) {
    // There is no time or repeat filter, so every type-0 row from this source is loaded.
    final String _sql = "SELECT * FROM events WHERE source = ? AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null check only picks between bindNull and bindString; it does not widen the match.
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor's size depends on how many rows the source has.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // The list is allocated once for all the source's rows.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // Exceptions are rebuilt per row from the stored text.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Rows are mapped to Task2 in the same way as in the other reads.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // The returned list belongs to the caller; this class keeps no reference to it.
      return _result;
    } finally {
      // Cleanup runs whatever happened during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the id column of type-0 rows with the given event_type, without the full Task2
   * mapping.
   */
  @Override
  public List<Long> getIdsByEventType(final long eventType) {
    // Selecting only id keeps each row to one value.
    final String _sql = "SELECT id FROM events WHERE event_type = ? AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // eventType is the single bound argument.
    _statement.bindLong(_argIndex, eventType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count, like the full-row lists.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // Only id is selected, so it is column 0 and no name lookup is needed. A NULL id becomes a
        // null element in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      // An empty list means no type-0 row has this event_type.
      return _result;
    } finally {
      // The cursor is closed and the query released as in the full-row reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * List form of getIdsByEventType: the ids of type-0 rows whose event_type is any of the given
   * values.
   */
  @Override
  public List<Long> getIdsByEventTypes(final List<Long> eventTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For eventTypes [1, 3] the text becomes SELECT id FROM events WHERE event_type IN (?,?) AND
    // type = 0.
    _stringBuilder.append("SELECT id FROM events WHERE event_type IN (");
    final int _inputSize = eventTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type = 0");
    final String _sql = _stringBuilder.toString();
    // Every placeholder comes from the list, so the count is the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values bind from placeholder 1 upward; a null value matches nothing.
    for (Long _item : eventTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sized list of ids.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        // id is column 0 because it is the only selected column.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      // A row matching several listed types still appears once, since IN tests membership per row.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id of each type-0 row whose parent_id is in the given list; the values returned
   * are the rows' own ids, not their parent_ids. For ids [10] and rows (id 11, parent 10) and (id
   * 12, parent 10), the result holds 11 and 12.
   */
  @Override
  public List<Long> getParentIdsByParentIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is matched against parent_id, not id.
    _stringBuilder.append("SELECT id FROM events WHERE parent_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only type-0 rows are considered.
    _stringBuilder.append(") AND type = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // One argument per given id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in list order starting at placeholder 1.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the number of matching rows.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        // Column 0 is the selected id.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      // An empty input list gives IN () and an empty result.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the full rows of type 0 that carry an import_id. No arguments are bound.
   */
  @Override
  public List<Task2> getImportedEvents() {
    // A NULL import_id fails the != test, as any comparison with NULL does, so rows without an
    // import_id are never returned.
    final String _sql = "SELECT * FROM events WHERE import_id != \"\" AND type = 0";
    // Zero arguments, but the pooled query is still acquired and later released like the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Full-row mapping starts with the usual 35 name lookups.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized for every imported type-0 row.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The stored exceptions of each imported row are converted back into a list.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Builds the Task2 for one imported row.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // Returns all matches in database order.
      return _result;
    } finally {
      // The same two-step cleanup as the other reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose id is in the list and that have an import_id. Unlike getImportedEvents
   * there is no type condition, so rows of any type qualify.
   */
  @Override
  public List<Task2> getImportedEventsByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list comes first, so the list values fill placeholders from 1.
    _stringBuilder.append("SELECT * FROM events WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The import_id condition follows the IN list and adds no placeholder, so for ids [3, 6] the
    // query holds exactly two, both from the list.
    _stringBuilder.append(") AND import_id != \"\"");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because the import_id test binds nothing.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each id binds in order; null ids match nothing.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query over the given ids only.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // At most one entry per matching row.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The exceptions list is rebuilt for each imported row found.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // The mapping matches the other full-row reads.
        _item_1 = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item_1);
      }
      // Ids without an import_id, or absent from the table, are left out silently.
      return _result;
    } finally {
      // Cleanup runs even if mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns row ids, not import_id values: the ids of type-0 rows with the given source that have
   * an import_id.
   */
  @Override
  public List<Long> getImportIdsBySource(final String source) {
    // Three conditions must all hold. A NULL import_id fails the != test, and a null source fails
    // the equality.
    final String _sql = "SELECT id FROM events WHERE source = ? AND import_id != \"\" AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds NULL for a null source, which makes the result empty.
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the match count.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // The id is column 0, the only selected column.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      // Returns the list, empty when the source has no imported rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one id by import_id using LIKE, and returns null when nothing matches.
   */
  @Override
  public Long findIdByImportId(final String importId) {
    // LIKE treats % and _ in the argument as wildcards and, by SQLite's default, ignores case for
    // ASCII letters. An importId containing those characters can therefore match other rows; with
    // several matches only the first is read.
    final String _sql = "SELECT id FROM events WHERE import_id LIKE ? AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null importId binds NULL, and LIKE NULL is never true, so the result is null.
    if (importId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, importId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // There are two ways to get null: no matching row, or a matching row whose id is NULL.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        // An empty cursor leaves the result null.
        _result = null;
      }
      // The boxed Long lets null mean "not found" to the caller.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the type-0 rows whose source equals the literal written in the SQL. Nothing is bound.
   */
  @Override
  public List<Task2> getContactAnniversaryEvents() {
    // The source value is fixed in the query text, so rows must have been stored with exactly that
    // value, case included.
    final String _sql = "SELECT * FROM events WHERE source = 'contact-anniversary' AND type = 0";
    // Zero arguments, since the filter values are literals.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized once for all rows with this fixed source.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The exceptions list is rebuilt per row, as in the other reads.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Each row becomes one Task2.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // An empty list when no row has this source.
      return _result;
    } finally {
      // Cleanup, as in every read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same shape as getContactAnniversaryEvents, with a different fixed source value in the SQL.
   */
  @Override
  public List<Task2> getBirthdayEvents() {
    // The literal must equal the stored source exactly for a row to match.
    final String _sql = "SELECT * FROM events WHERE source = 'contact-birthday' AND type = 0";
    // No arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // One Task2 per matching row.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // Parses the stored exceptions text into a list.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // The mapping is identical to the anniversary query.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // Returns the rows in database order.
      return _result;
    } finally {
      // Releases the resources on all paths.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the type-0 rows whose title, location or description matches the pattern in query. The
   * same string is bound to all three LIKE placeholders, and no wildcards are added here, so a
   * plain word matches only a field equal to it, ignoring ASCII case.
   */
  @Override
  public List<Task2> searchEvents(final String query) {
    // The parentheses group the three LIKE tests so that AND type = 0 applies to all of them;
    // without them AND would bind only to the description test. Example: the query %lunch% matches
    // the title Team lunch.
    final String _sql = "SELECT * FROM events WHERE (title LIKE ? OR location LIKE ? OR description LIKE ?) AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null query binds NULL to every placeholder. LIKE NULL is never true, so the result is
    // empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The second copy of the pattern goes to the location test.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The third copy goes to the description test; all three placeholders must be bound, or the
    // unbound one acts as NULL.
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the search over every type-0 row; there is no time filter.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized to the number of rows that matched in any of the three fields.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // Exceptions are parsed for each search result.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // A row matching in more than one field still appears once, since the three tests are
        // joined with OR inside one WHERE clause.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // Results are in database order, not ranked by match.
      return _result;
    } finally {
      // Cleanup, as in every read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A window query like getEvents, but for rows of type 1 instead of type 0: the non-repeating
   * rows overlapping [startRange, endRange].
   */
  @Override
  public List<Task2> getDailyEvent(final long endRange, final long startRange) {
    // Uses the same inclusive overlap test: with window 100–200, a row spanning 200–300 is
    // returned and one spanning 201–300 is not.
    final String _sql = "SELECT * FROM events WHERE start_ts <= ? AND end_ts >= ? AND repeat_interval = 0 AND type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The upper bound comes first, matching the parameter order (endRange, startRange).
    _statement.bindLong(_argIndex, endRange);
    _argIndex = 2;
    // startRange fills placeholder 2, the lower bound on end_ts.
    _statement.bindLong(_argIndex, startRange);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Pre-sized to the matching row count.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // Exceptions are parsed even for these non-repeating rows.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Builds each Task2 in constructor order.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // Empty when no type-1 row overlaps the window.
      return _result;
    } finally {
      // Releases the cursor and the query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the repeating rows with the given id that start at or before newFrom, regardless of
   * type. For id 42 with start_ts 500, newFrom 600 returns the row and newFrom 400 returns an
   * empty list.
   */
  @Override
  public List<Task2> getRepeatingEventBefore(final long eventId, final long newFrom) {
    // No end_ts condition, so a repeating row matches however long ago it started.
    final String _sql = "SELECT * FROM events WHERE id = ? AND start_ts <= ? AND repeat_interval != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The id is bound to placeholder 1.
    _statement.bindLong(_argIndex, eventId);
    _argIndex = 2;
    // newFrom is the inclusive upper bound on start_ts.
    _statement.bindLong(_argIndex, newFrom);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // The result is a list even though the rows are picked by id.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The stored exceptions of the repeating row come back as a list.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Builds the Task2 from the row's values.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // Empty when the row does not repeat, starts after newFrom, or does not exist.
      return _result;
    } finally {
      // Cleanup on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the type-0 rows whose first reminder column is not -1 and that either start after now
   * or repeat. Rows with start_ts 0 are excluded.
   */
  @Override
  public List<Task2> getEventsNeedingReminders(final long now) {
    // Example with now 1000: a one-off row starting at 1100 is returned, one starting at 1000 or
    // 900 is not, and a repeating row starting at 900 is returned because repeat_interval != 0
    // satisfies the OR. Only reminder_1_minutes is checked, so rows with -1 there are skipped
    // whatever their other reminders hold.
    final String _sql = "SELECT * FROM events WHERE reminder_1_minutes != -1 AND (start_ts > ? OR repeat_interval != 0) AND start_ts != 0 AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // now is the only argument and is compared strictly, with >, against start_ts.
    _statement.bindLong(_argIndex, now);
    __db.assertNotSuspendingTransaction();
    // Runs the query over every type-0 row in the table.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized from the candidate count.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        // All three reminder offsets are read for the caller, although only the first one took
        // part in the filter.
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // The exceptions list is rebuilt here so the caller can skip excluded occurrences of
        // repeating rows.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // One Task2 per candidate row.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // Returns every candidate; choosing which reminder fires is left to the caller.
      return _result;
    } finally {
      // Cleanup, as in every read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all repeating rows of every type that start at or before newFrom.
   * getRepeatingEventBefore is the same query narrowed to one id.
   */
  @Override
  public List<Task2> getRepeatingEvent(final long newFrom) {
    // There is no type filter and no end bound, so every repeating row that has started by newFrom
    // is included.
    final String _sql = "SELECT * FROM events WHERE start_ts <= ? AND repeat_interval != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // newFrom is the single, inclusive bound.
    _statement.bindLong(_argIndex, newFrom);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReminder1Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_minutes");
      final int _cursorIndexOfReminder2Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_minutes");
      final int _cursorIndexOfReminder3Minutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_minutes");
      final int _cursorIndexOfReminder1Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_1_type");
      final int _cursorIndexOfReminder2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_2_type");
      final int _cursorIndexOfReminder3Type = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_3_type");
      final int _cursorIndexOfRepeatInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_interval");
      final int _cursorIndexOfRepeatRule = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_rule");
      final int _cursorIndexOfRepeatLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_limit");
      final int _cursorIndexOfRepetitionExceptions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_exceptions");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type_name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInterestingId = CursorUtil.getColumnIndexOrThrow(_cursor, "interesting_id");
      final int _cursorIndexOfEnableNotifyInteresting = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notify_interesting");
      final int _cursorIndexOfSubTask = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_task");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_reminder");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized for every repeating row found.
      final List<Task2> _result = new ArrayList<Task2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task2 _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpStartTS;
        _tmpStartTS = _cursor.getLong(_cursorIndexOfStartTs);
        final long _tmpEndTS;
        _tmpEndTS = _cursor.getLong(_cursorIndexOfEndTs);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpReminder1Minutes;
        _tmpReminder1Minutes = _cursor.getInt(_cursorIndexOfReminder1Minutes);
        final int _tmpReminder2Minutes;
        _tmpReminder2Minutes = _cursor.getInt(_cursorIndexOfReminder2Minutes);
        final int _tmpReminder3Minutes;
        _tmpReminder3Minutes = _cursor.getInt(_cursorIndexOfReminder3Minutes);
        final int _tmpReminder1Type;
        _tmpReminder1Type = _cursor.getInt(_cursorIndexOfReminder1Type);
        final int _tmpReminder2Type;
        _tmpReminder2Type = _cursor.getInt(_cursorIndexOfReminder2Type);
        final int _tmpReminder3Type;
        _tmpReminder3Type = _cursor.getInt(_cursorIndexOfReminder3Type);
        final int _tmpRepeatInterval;
        _tmpRepeatInterval = _cursor.getInt(_cursorIndexOfRepeatInterval);
        final int _tmpRepeatRule;
        _tmpRepeatRule = _cursor.getInt(_cursorIndexOfRepeatRule);
        final long _tmpRepeatLimit;
        _tmpRepeatLimit = _cursor.getLong(_cursorIndexOfRepeatLimit);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRepetitionExceptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRepetitionExceptions);
        }
        // Parses each repeating row's exceptions text back into a list.
        final ArrayList<String> _tmpRepetitionExceptions = converter.parseStringList(_tmp);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        final String _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getString(_cursorIndexOfImportId);
        }
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        final long _tmpEventType;
        _tmpEventType = _cursor.getLong(_cursorIndexOfEventType);
        final String _tmpEventTypeName;
        if (_cursor.isNull(_cursorIndexOfEventTypeName)) {
          _tmpEventTypeName = null;
        } else {
          _tmpEventTypeName = _cursor.getString(_cursorIndexOfEventTypeName);
        }
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpAvailability;
        _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpInterestingId;
        _tmpInterestingId = _cursor.getLong(_cursorIndexOfInterestingId);
        final int _tmpEnableNotifyInteresting;
        _tmpEnableNotifyInteresting = _cursor.getInt(_cursorIndexOfEnableNotifyInteresting);
        final String _tmpSubTask;
        if (_cursor.isNull(_cursorIndexOfSubTask)) {
          _tmpSubTask = null;
        } else {
          _tmpSubTask = _cursor.getString(_cursorIndexOfSubTask);
        }
        final int _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getInt(_cursorIndexOfCompleteStatus);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpAlarmReminder;
        _tmpAlarmReminder = _cursor.getInt(_cursorIndexOfAlarmReminder);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Builds each repeating row's Task2.
        _item = new Task2(_tmpId,_tmpStartTS,_tmpEndTS,_tmpTitle,_tmpLocation,_tmpDescription,_tmpReminder1Minutes,_tmpReminder2Minutes,_tmpReminder3Minutes,_tmpReminder1Type,_tmpReminder2Type,_tmpReminder3Type,_tmpRepeatInterval,_tmpRepeatRule,_tmpRepeatLimit,_tmpRepetitionExceptions,_tmpAttendees,_tmpImportId,_tmpTimeZone,_tmpFlags,_tmpEventType,_tmpEventTypeName,_tmpParentId,_tmpLastUpdated,_tmpSource,_tmpAvailability,_tmpColor,_tmpType,_tmpInterestingId,_tmpEnableNotifyInteresting,_tmpSubTask,_tmpCompleteStatus,_tmpPriority,_tmpAlarmReminder,_tmpUrl);
        _result.add(_item);
      }
      // Returns the rows in database order.
      return _result;
    } finally {
      // Closes the cursor and releases the query as the last step of the read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room reads this list to find type converters that must be supplied to the database builder. It
   * is empty because the StringListJson instance is created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
