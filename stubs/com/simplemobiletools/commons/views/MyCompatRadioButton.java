// Stand-in for Simple Mobile Tools commons' com.simplemobiletools.commons.views.MyCompatRadioButton (an AppCompat RadioButton).
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatRadioButton;

public class MyCompatRadioButton extends AppCompatRadioButton {
    public MyCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
