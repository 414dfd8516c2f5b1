/*
 * Runs as a JUnit test so Robolectric can host MainActivity. It replays the taps and waits listed
 * in the taps system property, then prints the visible view tree, any showing dialog, the latest
 * toast and all stored preferences. Each tap is looked up by its id name, in the dialog first and
 * then on the screen. A name that finds no view is reported as not on the screen and skipped.
 */
package com.app.sim_woodpecker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.TreeMap;

import com.akexorcist.roundcornerprogressbar.common.BaseRoundCornerProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start: builds MainActivity as Android would, taps the views named in
 * -Dtaps (view id names, comma separated; wait:MS lets that much time pass), then prints what the
 * screen and a showing dialog show, the latest toast and the stored PREFS.
 * Run: mvn -q test -Dtest=Launcher -Dtaps=btnWoodpeckerMode,btnPlay
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MainActivity activity = AppHarness.start();
        // An empty property splits into one empty entry, which is skipped, so the run just prints
        // the start screen.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.startsWith("wait:")) {
                // The number after the five-character prefix is the wait in milliseconds. A value
                // that is not a number throws and ends the run.
                AppHarness.letTimePass(Integer.parseInt(tap.substring(5)));
            } else if (!tap.isEmpty()) {
                View view = AppHarness.find(activity, activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
                System.out.println("tap " + tap + (view == null ? ": not on the screen" : ""));
                if (view != null) {
                    view.performClick();
                }
            }
            // Idles after every entry, so transactions and posted work settle before the next tap.
            AppHarness.idle();
        }
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // A TreeMap sorts the stored keys so output is stable between runs.
        System.out.println("PREFS: " + new TreeMap<>(MainActivity.prefs.getAll()));
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        Resources resources = view.getResources();
        // Views with no id print as a dash.
        String name = view.getId() > 0 ? resources.getResourceEntryName(view.getId()) : "-";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(name + ": " + ((TextView) view).getText());
        } else if (view instanceof BaseRoundCornerProgressBar) {
            BaseRoundCornerProgressBar bar = (BaseRoundCornerProgressBar) view;
            System.out.println(name + ": " + (int) bar.getProgress() + "/" + (int) bar.getMax());
        } else if (view instanceof ImageView && view.getId() > 0) {
            // The background is preferred over the image content. The name is empty when neither
            // drawable was created from a resource.
            Drawable image = view.getBackground() != null ? view.getBackground() : ((ImageView) view).getDrawable();
            int art = image == null ? 0 : shadowOf(image).getCreatedFromResId();
            System.out.println(name + ": [" + (art > 0 ? resources.getResourceEntryName(art) : "") + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
