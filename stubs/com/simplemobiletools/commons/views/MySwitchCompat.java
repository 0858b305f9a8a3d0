// Stand-in for Simple Mobile Tools commons' com.simplemobiletools.commons.views.MySwitchCompat (a
// SwitchCompat whose setColors gives the text colour and tints the thumb and track with the accent).
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class MySwitchCompat extends SwitchCompat {
    public MySwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int textColor, int accentColor, int backgroundColor) {
        setTextColor(textColor);
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        setThumbTintList(new ColorStateList(states, new int[]{Color.LTGRAY, accentColor}));
        setTrackTintList(new ColorStateList(states, new int[]{Color.GRAY, (accentColor & 0xFFFFFF) | 0x4D000000}));
    }
}
