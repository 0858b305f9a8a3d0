/*
 * Turns the three-method SeekBar listener into one lambda. Setting it replaces any listener the
 * seek bar already had.
 */
package app.commons

import android.widget.SeekBar

object SeekBarUtils {
    /** Calls onChange with the new progress whenever it changes. */
    fun onSeekBarChanged(seekBar: SeekBar, onChange: (Int) -> Unit) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires the same way for a user drag and for progress set in code, since fromUser is
            // ignored; touch start and stop are dropped.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
