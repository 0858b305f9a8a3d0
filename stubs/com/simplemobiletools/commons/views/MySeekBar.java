// Stand-in for Simple Mobile Tools commons' com.simplemobiletools.commons.views.MySeekBar (a SeekBar).
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MySeekBar extends SeekBar {
    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
