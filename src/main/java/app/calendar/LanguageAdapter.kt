/*
 * Lists language strings and marks one as chosen. selectedPosition can be preset through the
 * constructor and defaults to NO_POSITION, which marks no row. A tap passes the list entry to the
 * listener and then moves the mark by rebinding only the old and the new row.
 */
package app.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daldania.schedule.businessplanner.R
import kotlinx.android.synthetic.main.view_row_item_language_first.view.*

/**
 * RecyclerView adapter for displaying a list of languages and allowing the user
 * to select one by clicking. Visually highlights the selected language.
 */
class LanguageAdapter(
    private val mContext: Context,
    private val listLanguage: ArrayList<String>,
    private val itemClickListener: LanguageClickListener,
    private var selectedPosition: Int = RecyclerView.NO_POSITION
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    // Receives the raw list entry, not the text shown in the row.
    interface LanguageClickListener {
        fun onLanguageSelected(language: String)
    }

    class LanguageViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun getView(): View = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.view_row_item_language_first, parent, false)
        )
    }

    override fun getItemCount(): Int = listLanguage.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val lang = listLanguage[position]

        // The entry equal to the lbl_default string is shown as txt_default; any other entry is
        // shown as is.
        holder.getView().tv.text = when (lang) {
            mContext.getString(R.string.lbl_default) -> mContext.getString(R.string.txt_default)
            else -> lang
        }

        // The selected row uses colorApp and the check icon; every other row uses text_black and
        // the circle.
        val isSelected = selectedPosition == position
        holder.getView().tv.setTextColor(ContextCompat.getColor(mContext, if (isSelected) R.color.colorApp else R.color.text_black))
        holder.getView().ivRadio.setImageResource(if (isSelected) R.drawable.ic_check_language else R.drawable.ic_circle)

        holder.getView().llLanguage.setOnClickListener { onItemClick(position)}
    }

    private fun onItemClick(position: Int){
        itemClickListener.onLanguageSelected(listLanguage[position])

        // Only two rows are rebound: moving from row 1 to row 3 refreshes rows 1 and 3.
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(selectedPosition)
    }
}
