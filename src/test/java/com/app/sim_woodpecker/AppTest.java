/*
 * Drives the app through AppHarness: each test starts MainActivity under Robolectric, taps views
 * by id and then checks the fragment in main_container, the header views and the stored PREFS.
 * Preferences written before start() act as a saved game. The app keeps its state in
 * MainActivity's static fields, so tests read them directly and sometimes overwrite them first.
 * For example, soundPlayer is set to null so that a non-null value afterwards proves a tap started
 * a sound. Every tap is followed by an idle of the main looper, so fragment transactions have
 * committed before a screen is read.
 */
package com.app.sim_woodpecker;

import static com.app.sim_woodpecker.AppHarness.art;
import static com.app.sim_woodpecker.AppHarness.idle;
import static com.app.sim_woodpecker.AppHarness.prefs;
import static com.app.sim_woodpecker.AppHarness.screen;
import static com.app.sim_woodpecker.AppHarness.start;
import static com.app.sim_woodpecker.AppHarness.tap;
import static com.app.sim_woodpecker.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.ui.AboutFragment;
import app.ui.AchievementsFragment;
import app.ui.ChallengeFragment;
import app.ui.GameMenuFragment;
import app.ui.ImprovementsFragment;
import app.ui.MainMenuFragment;
import app.ui.WoodpeckerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start, the sound switch, back and the menus. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startLoadsSavedValuesAndShowsMainMenu() {
        // The keys written here are the ones MainActivity reads at start. A saved false for
        // soundOn must show up as the sound-off icon.
        prefs().edit().putInt("gold", 7).putBoolean("soundOn", false).putInt("statChallengesComleted", 2)
                .putInt("addHit", 2).putBoolean("achievementChampion", true).commit();
        MainActivity activity = start();

        assertEquals(7, MainActivity.gold);
        assertEquals(2, MainActivity.statChallengesCompleted);
        assertEquals(2, MainActivity.addHit);
        assertTrue(MainActivity.achievementChampion);
        // No appearance was stored, so 1 is the value the start falls back to.
        assertEquals(1, MainActivity.chosenAppearance);
        assertEquals("Woodpecker Simulator", activity.getActionBar().getTitle());
        assertEquals(R.drawable.ic_sound_off, art(MainActivity.soundButton));
        assertTrue(screen(activity) instanceof MainMenuFragment);
        assertEquals(View.VISIBLE, MainActivity.appNameText.getVisibility());
        assertEquals(View.INVISIBLE, MainActivity.backButton.getVisibility());

        // A second activity is built to simulate a configuration change. After the game menu is
        // opened, recreate() destroys and rebuilds the activity. A count of exactly one fragment
        // shows that the restore does not stack a fresh main menu over the restored screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.btnWoodpeckerMode);
        activity = controller.recreate().get();
        idle();
        assertTrue(screen(activity) instanceof GameMenuFragment);
        assertEquals(1, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void soundSwitchFlipsIconAndStoredSettingAndSilences() {
        MainActivity activity = start();
        assertEquals(R.drawable.ic_sound_on, art(MainActivity.soundButton));

        // One tap turns soundOn off, stores it at once and swaps the icon, before any other tap.
        tap(activity, R.id.btnSound);
        assertFalse(MainActivity.soundOn);
        assertFalse(prefs().getBoolean("soundOn", true));
        assertEquals(R.drawable.ic_sound_off, art(MainActivity.soundButton));
        // Clearing soundPlayer lets the next check tell whether the menu tap created a player.
        // With sound off it must stay null.
        MainActivity.soundPlayer = null;
        tap(activity, R.id.btnWoodpeckerMode);
        assertNull(MainActivity.soundPlayer);

        // Turning sound back on and then tapping Play must create a player loaded with the click
        // sound.
        tap(activity, R.id.btnSound, R.id.btnPlay);
        assertTrue(prefs().getBoolean("soundOn", false));
        assertEquals(R.drawable.ic_sound_on, art(MainActivity.soundButton));
        assertEquals(R.raw.click, shadowOf(MainActivity.soundPlayer).getSourceResId());
    }

    @Test
    public void backReturnsToTheScreenBeforeWithItsHeader() {
        MainActivity activity = start();
        // Two levels deep: the main menu, then the game menu, then the improvements shop, each
        // opened from the screen before.
        tap(activity, R.id.btnWoodpeckerMode, R.id.btnImprovements);
        assertTrue(screen(activity) instanceof ImprovementsFragment);

        // Cleared so the check below proves that the toolbar back button plays the click.
        MainActivity.soundPlayer = null;
        tap(activity, R.id.btnBack);
        assertTrue(screen(activity) instanceof GameMenuFragment);
        assertEquals(View.VISIBLE, MainActivity.backButton.getVisibility());
        assertEquals(R.raw.click, shadowOf(MainActivity.soundPlayer).getSourceResId());

        // The system back key must take the same route as the toolbar button. Back on the main
        // menu, the header shows the app name again and hides the score and back views.
        activity.onBackPressed();
        AppHarness.idle();
        assertTrue(screen(activity) instanceof MainMenuFragment);
        assertEquals(View.VISIBLE, MainActivity.appNameText.getVisibility());
        assertEquals(View.INVISIBLE, MainActivity.scoreNameText.getVisibility());
        assertEquals(View.INVISIBLE, MainActivity.backButton.getVisibility());
    }

    @Test
    public void mainMenuOpensItsScreensAndSwitchesTheHeader() {
        MainActivity activity = start();
        // Each row holds the ids tapped to reach one screen and pairs with the class at the same
        // index in screens. Achievements and about each have two entry points, a layout and a
        // button, and both must open the same screen.
        int[][] opens = {{R.id.btnWoodpeckerMode}, {R.id.layout_achievement}, {R.id.btnArchiev}, {R.id.layout_about}, {R.id.btnAbout}};
        Class<?>[] screens = {GameMenuFragment.class, AchievementsFragment.class, AchievementsFragment.class, AboutFragment.class, AboutFragment.class};
        for (int i = 0; i < opens.length; i++) {
            tap(activity, opens[i]);
            assertEquals(screens[i], screen(activity).getClass());
            assertEquals(View.INVISIBLE, MainActivity.appNameText.getVisibility());
            assertEquals(View.VISIBLE, MainActivity.scoreNameText.getVisibility());
            assertEquals(View.VISIBLE, MainActivity.backButton.getVisibility());
            // Going back after each check returns to the main menu, so the next row starts from
            // the same place.
            tap(activity, R.id.btnBack);
        }
    }

    @Test
    public void gameMenuOpensGameShopAndChallenge() {
        MainActivity activity = start();
        // Play, shop and challenge are all reached from the game menu, going back to it between
        // each.
        tap(activity, R.id.btnWoodpeckerMode, R.id.btnPlay);
        assertTrue(screen(activity) instanceof WoodpeckerFragment);
        tap(activity, R.id.btnBack, R.id.btnImprovements);
        assertTrue(screen(activity) instanceof ImprovementsFragment);
        tap(activity, R.id.btnBack, R.id.btnChallenge);
        assertTrue(screen(activity) instanceof ChallengeFragment);
        assertEquals(View.VISIBLE, MainActivity.scoreNameText.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.backButton.getVisibility());
    }

    @Test
    public void aboutShowsVersionAndOpensLinksAndShare() {
        MainActivity activity = start();
        tap(activity, R.id.btnAbout);
        assertEquals("Version 1.0.3", text(activity, R.id.txtVersion));

        tap(activity, R.id.btnRate);
        // Rate must start an ACTION_VIEW intent whose data is the store page for this package.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.app.sim_woodpecker", rate.getDataString());
        tap(activity, R.id.btnOurProj);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // Share goes through a chooser, so the text to share sits in the chooser's EXTRA_INTENT
        // rather than in the chooser itself.
        tap(activity, R.id.imgShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Woodpecker simulator - http://play.google.com/store/apps/details?id=com.app.sim_woodpecker",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // With no app to open a link, the tap is dropped.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities makes startActivity throw when nothing resolves the intent. Reaching the
        // next assertion therefore shows that both buttons caught that throw and left the about
        // screen in place.
        tap(activity, R.id.btnRate, R.id.btnOurProj);
        assertTrue(screen(activity) instanceof AboutFragment);
    }
}
