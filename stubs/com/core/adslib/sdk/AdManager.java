// Stand-in for the ads library's com.core.adslib.sdk.AdManager: loads no ads, so the containers stay
// empty; a popup ad the caller waits on reports itself closed at once.
package com.core.adslib.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.core.adslib.sdk.viewcustom.OneBannerContainer;

public class AdManager {
    public AdManager(Activity activity, Lifecycle lifecycle, String screenName) {
    }

    public void initBannerHome(OneBannerContainer container, FrameLayout frameContainer) {
    }

    public void initBannerOther(OneBannerContainer container, FrameLayout frameContainer) {
    }

    public void initBannerCollapsible(FrameLayout frameContainer, boolean isBottom) {
    }

    public void initNativeTopHome(FrameLayout container, int layoutResId) {
    }

    public void initNativeOther(FrameLayout container, int layoutResId) {
    }

    public void initNativeExitHome(FrameLayout container, int layoutResId) {
    }

    public void initNativeOnboarding(FrameLayout container, int layoutResId) {
    }

    public void initPopupInApp(String placement) {
    }

    public void showPopInAppPreviewBack(OnAdsPopupListener listener) {
        listener.onAdsClose();
    }
}
