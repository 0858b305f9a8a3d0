/*
 * Shows each tag as a rounded chip and adds it to or removes it from a selection list supplied by
 * the caller when tapped. An unselected chip gets an outline in the tag's colour and text in that
 * colour. A selected chip gets a filled background tinted with the tag's colour and white text.
 * The entry with id -1 selects or clears every tag at once. After each tap the listener receives
 * the changed list and every row is bound again, so each chip shows its current state.
 */
package app.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daldania.schedule.businessplanner.R.id.tvTaskTagName

import b9.DimenUtils

import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.TaskTagItem

import java.util.ArrayList

import u8.DrawableUtils

/**
 * The adapter changes selectedTaskTags in place, so the caller's list already holds each change
 * before the callback runs.
 */
class TaskTagAdapter(
  private val context: Context,
  private val allTaskTags: ArrayList<TaskTagItem>,
  private val selectedTaskTags: ArrayList<TaskTagItem>,
  private val listener: TagSelectionListener
) : RecyclerView.Adapter<TaskTagAdapter.TaskTagViewHolder>() {

  interface TagSelectionListener {
    fun onSelectionChanged(selected: ArrayList<TaskTagItem>)
  }

  class TaskTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val view = view
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskTagViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.view_row_item_task_tag, parent, false)
    return TaskTagViewHolder(view)
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun onBindViewHolder(holder: TaskTagViewHolder, position: Int) {
    holder.view.findViewById<TextView>(tvTaskTagName).text = allTaskTags[position].name
    // Built anew on every bind but used only for unselected chips: a 1dp stroke in the tag colour
    // with a 16dp corner radius.
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setStroke(DimenUtils.dpToPx(1f).toInt(), allTaskTags[position].color)
    drawable.cornerRadius = (DimenUtils.dpToPx(16f))
    // The entry with id -1 stands for "all tags"
    if (allTaskTags[position].id == -1L) {
      // Counts as selected only when every entry in allTaskTags is found in the selection, the -1
      // entry included. Selecting each tag one by one never adds the -1 entry, so this stays
      // false.
      if (selectedTaskTags.containsAll(allTaskTags)) {
        holder.view.findViewById<TextView>(tvTaskTagName).setBackgroundResource(R.drawable.background_item_tag_selected)
        // Tints the background resource set just above so that it takes this tag's colour.
        val tintDrawable: Drawable = holder.view.findViewById<TextView>(tvTaskTagName).background
        DrawableUtils.tintDrawable(tintDrawable, allTaskTags[position].color)
        holder.view.findViewById<TextView>(tvTaskTagName).setTextColor(Color.parseColor("#FFFFFF"))
      } else {
        holder.view.findViewById<TextView>(tvTaskTagName).setTextColor(allTaskTags[position].color)
        holder.view.findViewById<TextView>(tvTaskTagName).background = drawable
      }
    } else {
      // Whether a tag counts as selected depends on TaskTagItem equality, through contains.
      if (selectedTaskTags.contains(allTaskTags[position])) {
        holder.view.findViewById<TextView>(tvTaskTagName).setBackgroundResource(R.drawable.background_item_tag_selected)
        val tintDrawable: Drawable = holder.view.findViewById<TextView>(tvTaskTagName).background
        DrawableUtils.tintDrawable(tintDrawable, allTaskTags[position].color)
        holder.view.findViewById<TextView>(tvTaskTagName).setTextColor(Color.parseColor("#FFFFFF"))
      } else {
        holder.view.findViewById<TextView>(tvTaskTagName).setTextColor(allTaskTags[position].color)
        holder.view.findViewById<TextView>(tvTaskTagName).background = drawable
      }
    }
    holder.view.findViewById<TextView>(tvTaskTagName).setOnClickListener {
      if (allTaskTags[position].id != -1L) {
        // Changes only this tag. After select-all the -1 entry stays in the list when one tag is
        // removed, but its chip shows unselected because containsAll now fails.
        if (selectedTaskTags.contains(allTaskTags[position])) {
          selectedTaskTags.remove(allTaskTags[position])
        } else {
          selectedTaskTags.add(allTaskTags[position])
          holder.view.findViewById<TextView>(tvTaskTagName).setBackgroundResource(R.drawable.background_item_tag_selected)
        }
      } else {
        // With tags [-1, A, B] and selection [A], the else branch gives [-1, A, B], and a second
        // tap empties the list.
        if (selectedTaskTags.containsAll(allTaskTags)) {
          selectedTaskTags.clear()
        } else {
          selectedTaskTags.clear()
          selectedTaskTags.addAll(allTaskTags)
        }
      }
      // The listener receives the same list object the adapter keeps changing, not a snapshot of
      // it.
      listener.onSelectionChanged(selectedTaskTags)
      // Binding every row again restyles the -1 chip as well, since its look depends on all the
      // other tags.
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int {
    // The -1 entry counts as a row like any other tag.
    return allTaskTags.size
  }
}
