package b.d.c.l;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.os.UserManagerCompat;

import b.d.c.h.c;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Configures data collection for firebase services.
 */
public class a_2 {
  public final Context storageContext;
  public final SharedPreferences sharedPreferences;
  public final AtomicBoolean dataCollectionDefaultEnabled;

  public a_2(Context context, String persistenceKey, c publisher) {
    // On API 24+ while the user is locked, package lookups go through the
    // device-protected storage context; otherwise the given context is used.
    storageContext =
        Build.VERSION.SDK_INT >= 24 && !UserManagerCompat.isUserUnlocked(context)
            ? (Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : null)
            : context;

    // Preferences come from storageContext too, so they can be read before the user unlocks. The
    // persistence key keeps each instance's file separate.
    sharedPreferences =
        storageContext.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);

    boolean enabled = true;
    // A stored preference overrides manifest meta-data. With neither present, collection stays
    // enabled.
    if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
      enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // Fall back to the manifest meta-data, if present.
      try {
        // Meta-data is read through storageContext, so its package name is the one looked up.
        PackageManager packageManager = storageContext.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(storageContext.getPackageName(), PackageManager.GET_META_DATA);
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
    this.dataCollectionDefaultEnabled = new AtomicBoolean(enabled);
  }
}
