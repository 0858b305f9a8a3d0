package app.dialogs

/** The calendar colour picker under the name EventTypeDialog2 uses. */
typealias SelectEventTypeColorDialog = ColorPickerDialog
