/*
 * Builds the picker's sound list on a background thread and hands it to callback on the UI thread.
 * Ids follow list position, so the first device sound gets 3. Each device URI is the cursor's URI
 * column and row id joined by a slash. If reading device sounds throws, the error is dropped and
 * the list keeps what was already read, at least the two fixed entries.
 */
package helpers

import android.app.Activity
import android.media.RingtoneManager
import data.AlarmSound
import executors.AppExecutors

/**
 * The device's sounds of a RingtoneManager type (2 = notification): id 1 the default sound, id 2
 * silent, then each sound the device has. Read in the background; callback runs on the UI thread.
 */
fun loadSounds(activity: Activity, type: Int, callback: (ArrayList<AlarmSound>) -> Unit) {
    AppExecutors.runInBackground {
        val sounds = arrayListOf(
            AlarmSound(1, "", RingtoneManager.getDefaultUri(type).toString()),
            AlarmSound(2, activity.getString(com.daldania.schedule.businessplanner.R.string.txt_silent), "silent")
        )
        try {
            val manager = RingtoneManager(activity).apply { setType(type) }
            val cursor = manager.cursor
            while (cursor.moveToNext()) {
                val uri = "${cursor.getString(RingtoneManager.URI_COLUMN_INDEX)}/${cursor.getString(RingtoneManager.ID_COLUMN_INDEX)}"
                sounds.add(AlarmSound(sounds.size + 1, cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), uri))
            }
        } catch (e: Exception) {
        }
        activity.runOnUiThread { callback(sounds) }
    }
}
