/*
 * Converts string lists to and from JSON with Gson; parsing returns an empty list for null or
 * malformed input instead of throwing.
 */
package calendar.support

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListJson {
    private val gson = Gson()
    private val stringType = object : TypeToken<List<String>>() {}.type

    fun parseStringList(value: String?): ArrayList<String> {
        var json = value ?: return ArrayList()

        // Text without any [ is wrapped, so "x" becomes ["x"] and parses as a one-element list.
        if (json.length > 0 && !json.contains("[")) {
            json = "[$json]"
        }

        return try {
            gson.fromJson<ArrayList<String>>(json, stringType)
        } catch (ignored: Exception) {
            ArrayList()
        }
    }

    fun serializeStringList(list: ArrayList<String>): String? {
        return gson.toJson(list)
    }
}
