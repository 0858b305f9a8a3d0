// Stand-in for Simple Mobile Tools commons' com.simplemobiletools.commons.views.MyEditText (an AppCompat EditText).
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
