// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdActivity (the full-screen ad screen); the
// app only names it in the list of screens that show no app-open ad.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
