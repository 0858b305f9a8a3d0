// Stand-in for the ads library's com.core.adslib.sdk.viewcustom.OneNativeContainer: a native ad slot that stays empty.
package com.core.adslib.sdk.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OneNativeContainer extends FrameLayout {
    public OneNativeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
