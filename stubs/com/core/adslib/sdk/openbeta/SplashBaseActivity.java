// Stand-in for the ads library's com.core.adslib.sdk.openbeta.SplashBaseActivity: shows no ad; it fills
// the progress bar, then opens the main screen last set on the AppOpenManager, passing on the splash
// intent's extras, and finishes.
package com.core.adslib.sdk.openbeta;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class SplashBaseActivity extends AppCompatActivity {
    private static final int STEP_MILLIS = 100;

    public void initSplashView(ProgressBar progressBar) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                progressBar.setProgress(progressBar.getProgress() + Math.max(1, progressBar.getMax() / 10));
                if (progressBar.getProgress() < progressBar.getMax()) {
                    handler.postDelayed(this, STEP_MILLIS);
                } else {
                    openMain();
                }
            }
        });
    }

    private void openMain() {
        Class<? extends Activity> main = BaseOpenApplication.getAppOpenManager().getMainActivityName();
        if (main != null) {
            Intent intent = new Intent(this, main);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        }
        finish();
    }
}
