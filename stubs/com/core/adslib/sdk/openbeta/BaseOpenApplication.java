// Stand-in for the ads library's com.core.adslib.sdk.openbeta.BaseOpenApplication: the Application base
// class holding the one AppOpenManager. The app-open ad and ad-network set-up calls do nothing.
package com.core.adslib.sdk.openbeta;

import android.app.Activity;
import android.app.Application;

public class BaseOpenApplication extends Application {
    private static final AppOpenManager appOpenManager = new AppOpenManager();

    public static AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    public void setMainActivityName(Class<? extends Activity> mainActivity) {
        appOpenManager.setMainActivityName(mainActivity);
    }

    public void clearDataBeforeInitSplash() {
    }

    public void initAppsFlyerInApplicatonBeforeAppOpen() {
    }

    public void initOnlyAppOpenAfterApplyer() {
    }
}
