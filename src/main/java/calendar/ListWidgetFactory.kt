package calendar

/** The list widget's rows: today's tasks, as the date widget lists them. */
typealias ListWidgetFactory = app.calendar.EventWidgetFactory
