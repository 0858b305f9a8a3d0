// Stand-in for Simple Mobile Tools commons' com.simplemobiletools.commons.views.MyTextView (a TextView).
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
