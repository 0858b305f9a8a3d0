package calendar.support;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.daldania.schedule.businessplanner.R;

/**
 * The app's settings, kept in one SharedPreferences file. It is Java so that Kotlin callers can use
 * both the getX()/setX() and the property forms.
 */
public class Preferences {
  private final Context context;

  private final SharedPreferences prefs;

  public Preferences(Context context) {
    this.context = context.getApplicationContext();
    this.prefs = this.context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
  }

  public int getDefaultColor() {
    return prefs.getInt("default_color", ContextCompat.getColor(context, R.color.colorPrimary));
  }

  public void setDefaultSeeded(String seeded) {
    prefs.edit().putString("default_seeded", seeded).apply();
  }

  public String getDefaultSeeded() {
    return prefs.getString("default_seeded", "");
  }
}
