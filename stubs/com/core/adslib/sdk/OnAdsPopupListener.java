// Stand-in for the ads library's com.core.adslib.sdk.OnAdsPopupListener (popup ad callbacks).
package com.core.adslib.sdk;

public interface OnAdsPopupListener {
    void onAdOpened();

    void onAdsClose();

    void onReloadPopupAds();
}
