package com.app.sim_woodpecker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as its host does and taps its views as a user would.
 */
public final class AppHarness {

    private AppHarness() {
    }

    /** The app's stored values; fill them before start() to start from a saved game. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", 0);
    }

    /** Gives every sound a media info, as a device would, and starts MainActivity. */
    public static MainActivity start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view with this id in the showing dialog, or else on the screen. */
    public static View find(Activity activity, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return activity.findViewById(id);
    }

    public static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            find(activity, id).performClick();
            idle();
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void letTimePass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen shown in main_container. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(Activity activity) {
        return (T) activity.getFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The drawable resource that a view shows as its background. */
    public static int art(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
