// Stand-in for the ads library's com.core.adslib.sdk.openbeta.AppOpenManager: shows no app-open ads; it
// keeps the splash and main screens the app names, and SplashBaseActivity opens the main one.
package com.core.adslib.sdk.openbeta;

import android.app.Activity;

public class AppOpenManager {
    private Class<? extends Activity> splashActivity;
    private Class<? extends Activity> mainActivity;

    public AppOpenManager setSplashActivityName(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
        return this;
    }

    public AppOpenManager setMainActivityName(Class<? extends Activity> mainActivity) {
        this.mainActivity = mainActivity;
        return this;
    }

    public Class<? extends Activity> getMainActivityName() {
        return mainActivity;
    }

    public AppOpenManager setIap(boolean isIap) {
        return this;
    }

    @SafeVarargs
    public final AppOpenManager setListActivityNotShowAds(Class<? extends Activity>... activities) {
        return this;
    }
}
