package b.d.c.l;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import b.d.c.h.c;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Configures data collection for firebase services.
 */
public class a_2 {
  public final Context a_5;
  public final SharedPreferences b;
  public final AtomicBoolean c;

  public a_2(Context context, String persistenceKey, c publisher) {
    // On API 24+ where a.h.e.a_2.a(context) is false, package lookups go through the
    // device-protected storage context; otherwise the given context is used.
    a_5 =
        Build.VERSION.SDK_INT >= 24 && !a.h.e.a_2.a(context)
            ? (Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : null)
            : context;

    // Preferences come from a_5 too, so they can be read before the user unlocks. The persistence
    // key keeps each instance's file separate.
    b = a_5.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);

    boolean enabled = true;
    // A stored preference overrides manifest meta-data. With neither present, collection stays
    // enabled.
    if (b.contains("firebase_data_collection_default_enabled")) {
      enabled = b.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // Fall back to the manifest meta-data, if present.
      try {
        // Meta-data is read through a_5, so its package name is the one looked up.
        PackageManager packageManager = a_5.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(a_5.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null
              && applicationInfo.metaData != null
              && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // keep the default
      }
    }
    this.c = new AtomicBoolean(enabled);
  }
}
