package helpers

/** A widget's own settings: how many days its list covers (EventWidgetFactory's "event_list_period"). */
data class WidgetSettings(val period: Int)
