package data

/** A notification sound to pick: id 1 is the default sound, uri "silent" is none. */
data class AlarmSound(val id: Int, val title: String, val uri: String)
