// Stand-in for Simple Mobile Tools commons' com.simplemobiletools.commons.views.MyAppCompatCheckbox (an AppCompat CheckBox).
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

public class MyAppCompatCheckbox extends AppCompatCheckBox {
    public MyAppCompatCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
