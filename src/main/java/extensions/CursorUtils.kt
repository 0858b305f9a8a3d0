package extensions

import android.database.Cursor

/** Reads a cursor's current row by column name. */
object CursorUtils {
    fun getInt(cursor: Cursor, column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))

    fun getString(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndexOrThrow(column))
}
