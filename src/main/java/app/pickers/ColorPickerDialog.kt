package app.pickers

typealias ColorPickerDialog = pickers.ColorChooserDialog
