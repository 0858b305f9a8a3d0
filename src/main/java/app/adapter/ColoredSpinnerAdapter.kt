/*
 * Recolours the rows that ArrayAdapter builds. Both the closed spinner view and each dropdown row
 * pass through color, which styles the row's android.R.id.text1 view, so the layout given as
 * resource must contain a view with that id. Recycled views are restyled on every call.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Spinner items drawn with the given text colour on the given item colour, padded on every side.
 */
class ColoredSpinnerAdapter(
    context: Context,
    resource: Int,
    items: Array<Any?>,
    private val color: Int,
    private val itemColor: Int,
    private val padding: Int
) : ArrayAdapter<Any?>(context, resource, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        color(super.getView(position, convertView, parent))

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        color(super.getDropDownView(position, convertView, parent))

    private fun color(view: View): View {
        view.findViewById<TextView>(android.R.id.text1).apply {
            setTextColor(color)
            setBackgroundColor(itemColor)
            setPadding(padding, padding, padding, padding)
        }
        return view
    }
}
