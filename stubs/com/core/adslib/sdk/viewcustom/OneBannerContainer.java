// Stand-in for the ads library's com.core.adslib.sdk.viewcustom.OneBannerContainer: a banner slot that
// stays empty (its frameContainer is where the library would put the banner).
package com.core.adslib.sdk.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OneBannerContainer extends FrameLayout {
    private final FrameLayout frameContainer;

    public OneBannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameContainer = new FrameLayout(context);
        addView(frameContainer);
    }

    public FrameLayout getFrameContainer() {
        return frameContainer;
    }
}
