// Stand-in for the ads library's com.core.adslib.sdk.nonecopy.AdsTestUtils: the purchase state and the
// remotely served ad flags. Nothing is purchased unless a test calls setInAppPurchase; the flags answer
// what an unconfigured install reads (0 / false) unless a value was put in the "ads_config" preferences.
package com.core.adslib.sdk.nonecopy;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsTestUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ads_config", Context.MODE_PRIVATE);
    }

    public static void setIsAdsTest(boolean isAdsTest) {
    }

    public static boolean isInAppPurchase(Context context) {
        return prefs(context).getBoolean("in_app_purchase", false);
    }

    public static void setInAppPurchase(Context context, boolean purchased) {
        prefs(context).edit().putBoolean("in_app_purchase", purchased).apply();
    }

    public static int checkCountShowLanguageNews(Context context) {
        return prefs(context).getInt("count_show_language_news", 0);
    }

    public static int isShowBtnBackinLanguage(Context context) {
        return prefs(context).getInt("show_btn_back_in_language", 0);
    }

    public static int isShowChooseLanguage(Context context) {
        return prefs(context).getInt("show_choose_language", 0);
    }

    public static int isShowOnBoarding(Context context) {
        return prefs(context).getInt("show_onboarding", 0);
    }

    public static boolean getIs_show_exit_dlg(Context context) {
        return prefs(context).getBoolean("is_show_exit_dlg", false);
    }

    public static int getConfigDialogExit(Context context) {
        return prefs(context).getInt("config_dialog_exit", 0);
    }
}
