/*
 * Builds the reminder AlarmSound from the stored preferences. The literal "silent" swaps in the
 * system default URI under id 1; any other stored URI is used as it is, under id 2. The stored
 * soundName is kept in both cases.
 */
package utils

import android.content.Context
import android.media.RingtoneManager
import data.AlarmSound

/**
 * The reminder sound from the settings; when it is silent, the device's default sound of the
 * RingtoneManager type (4 = alarm), as an alarm screen always rings.
 */
fun getAlarmSound(context: Context, type: Int): AlarmSound {
    val prefs = AppUtils.getPreferences(context)
    return if (prefs.alarmSoundUri == "silent") {
        AlarmSound(1, prefs.soundName, RingtoneManager.getDefaultUri(type).toString())
    } else {
        AlarmSound(2, prefs.soundName, prefs.alarmSoundUri)
    }
}
