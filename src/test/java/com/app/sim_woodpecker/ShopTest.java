/*
 * Robolectric tests that start the main activity, tap through its mode, improvements, appearance,
 * challenge and achievements screens, then check shared preferences, static fields of
 * MainActivity, view text, drawables and the latest toast. Each test seeds preferences before
 * calling open, so that the activity starts from those values. The activity field and
 * MainActivity's statics are the state the assertions read back after each tap.
 */
package com.app.sim_woodpecker;

import static com.app.sim_woodpecker.AppHarness.art;
import static com.app.sim_woodpecker.AppHarness.find;
import static com.app.sim_woodpecker.AppHarness.prefs;
import static com.app.sim_woodpecker.AppHarness.start;
import static com.app.sim_woodpecker.AppHarness.tap;
import static com.app.sim_woodpecker.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The improvements shop, the skins, the daily challenge and the achievements screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Day of month, 1 to 31, read once when the class loads; the challenge tests store it, or a
     * day other than it, as challengeDay.
     */
    private static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /**
     * Set by open; each test calls open before reading it.
     */
    private MainActivity activity;

    /**
     * Starts the activity and then taps the ids in the given order, so preferences must be written
     * before this call to be seen at start.
     */
    private void open(int... taps) {
        activity = start();
        tap(activity, taps);
    }

    @Test
    public void improvementCostsThirtyGoldAndIsMarkedOwned() {
        // 40 gold covers the cost of 30 once: 40 - 30 leaves the 10 asserted after buying.
        prefs().edit().putInt("gold", 40).commit();
        open(R.id.btnWoodpeckerMode, R.id.btnImprovements);
        assertEquals("Gold: 40", text(activity, R.id.txtBalance));

        tap(activity, R.id.btnPowerBeak);
        assertEquals("Power beak", text(activity, R.id.txtImprovement));
        assertEquals("Spiders and snakes need 2 fewer hits", text(activity, R.id.txtDescImprovement));
        assertEquals("Cost: 30", text(activity, R.id.txtCost));
        tap(activity, R.id.btnBuy);
        assertEquals(10, prefs().getInt("gold", 0));
        // The stored 2 matches the "2 fewer hits" in the description.
        assertEquals(2, prefs().getInt("addHit", 0));
        assertEquals("Gold: 10", text(activity, R.id.txtBalance));
        assertEquals(R.drawable.background_improvement_available, art(activity.findViewById(R.id.btnPowerBeak)));

        // Selecting an owned improvement again shows Available, disables Buy and hides the cost
        // icon.
        tap(activity, R.id.btnPowerBeak);
        assertEquals("Available", text(activity, R.id.txtCost));
        assertFalse(find(activity, R.id.btnBuy).isEnabled());
        assertEquals(View.INVISIBLE, find(activity, R.id.imgCost).getVisibility());
    }

    @Test
    public void buyingWithTooLittleGoldOnlyToasts() {
        // 29 is one gold short of the cost of 30.
        prefs().edit().putInt("gold", 29).commit();
        open(R.id.btnWoodpeckerMode, R.id.btnImprovements, R.id.btnAddHealth, R.id.btnBuy);
        assertEquals("Not enough gold", ShadowToast.getTextOfLatestToast());
        // Failing the purchase must leave the static fields and the stored keys as they were;
        // addHP is never written.
        assertEquals(29, MainActivity.gold);
        assertEquals(0, MainActivity.addHP);
        assertFalse(prefs().contains("addHP"));
    }

    @Test
    public void skinsAreBoughtUsedStoredAndShownInTheGame() {
        // 60 gold buys the 50 skin and leaves 10, too little for skin 3, as the toast after the
        // next purchase attempt shows.
        prefs().edit().putInt("gold", 60).commit();
        open(R.id.btnWoodpeckerMode, R.id.btnImprovements, R.id.btnAppearance);
        // With no stored choice, skin 1 is in use, so its button is disabled.
        assertEquals("In use", text(activity, R.id.btnUse));
        assertFalse(activity.findViewById(R.id.btnUse).isEnabled());

        tap(activity, R.id.btnRight);
        assertEquals(R.drawable.woodpecker_2, art(activity.findViewById(R.id.imgWoodpeckerSkin)));
        assertEquals("Cost: 50", text(activity, R.id.txtSkinCost));
        assertEquals("Buy", text(activity, R.id.btnUse));
        tap(activity, R.id.btnUse);
        assertEquals(10, prefs().getInt("gold", 0));
        // Buying a skin also makes it the chosen one.
        assertTrue(prefs().getBoolean("appearance2", false));
        assertEquals(2, prefs().getInt("chosenAppearance", 0));
        assertEquals("Purchased", ShadowToast.getTextOfLatestToast());
        assertEquals("In use", text(activity, R.id.btnUse));
        assertEquals("Available", text(activity, R.id.txtSkinCost));

        tap(activity, R.id.btnRight, R.id.btnUse);
        assertEquals("Not enough gold", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.appearance3);

        // Going back twice and starting play shows the bought skin on the in-game woodpecker.
        tap(activity, R.id.btnBack, R.id.btnBack, R.id.btnPlay);
        assertEquals(R.drawable.woodpecker_2, art(activity.findViewById(R.id.imgWoodpecker)));
    }

    @Test
    public void skinButtonShowsInUseOwnedAndLockedAndArrowsStopAtTheEnds() {
        // Only skin 6 is owned and chosen, so the screen opens on skin 6.
        prefs().edit().putBoolean("appearance6", true).putInt("chosenAppearance", 6).commit();
        open(R.id.btnWoodpeckerMode, R.id.btnImprovements, R.id.btnAppearance);
        // Skin 6 is the last one, so the right arrow keeps it in view.
        tap(activity, R.id.btnRight);
        assertEquals(R.drawable.woodpecker_6, art(activity.findViewById(R.id.imgWoodpeckerSkin)));
        assertEquals("In use", text(activity, R.id.btnUse));

        // One step left reaches skin 5, which is not owned.
        tap(activity, R.id.btnLeft);
        assertEquals("Buy", text(activity, R.id.btnUse));
        assertEquals(activity.getColor(R.color.darkGreen), ((TextView) activity.findViewById(R.id.txtSkinCost)).getCurrentTextColor());

        // From skin 5, four taps reach skin 1; the last two check that the left arrow stops there.
        for (int i = 0; i < 6; i++) {
            tap(activity, R.id.btnLeft);
        }
        assertEquals(R.drawable.woodpecker_1, art(activity.findViewById(R.id.imgWoodpeckerSkin)));
        // Skin 1 shows Use without any stored flag for it, so it counts as owned from the start.
        assertEquals("Use", text(activity, R.id.btnUse));
        assertTrue(activity.findViewById(R.id.btnUse).isEnabled());
        tap(activity, R.id.btnUse);
        assertEquals(1, prefs().getInt("chosenAppearance", 0));
        assertEquals("In use", text(activity, R.id.btnUse));
    }

    @Test
    public void newDayPicksAnotherChallengeAndAcceptResetsProgress() {
        // challengeDay is made to differ from today: 2 when today is the 1st, else 1. The done
        // flag, 5 bugs and score 90 are progress from that earlier day.
        prefs().edit().putInt("chosenChallenge", 2).putInt("challengeDay", TODAY == 1 ? 2 : 1)
                .putBoolean("challengeDone", true).putInt("challengeEatenBugs", 5).putInt("challengeScore", 90).commit();
        open(R.id.btnWoodpeckerMode, R.id.btnChallenge);
        // Index of the newly chosen challenge, later used to pick the expected target from the
        // targets array.
        int picked = MainActivity.chosenChallenge;
        assertNotEquals(2, picked);
        assertEquals(TODAY, prefs().getInt("challengeDay", 0));
        assertEquals(picked, prefs().getInt("chosenChallenge", -1));
        assertFalse(prefs().getBoolean("challengeDone", true));
        assertEquals("Accept", text(activity, R.id.btnAccept));
        // Progress stays hidden until the challenge is accepted.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtProgress).getVisibility());
        assertEquals("Reward (gold): 10", text(activity, R.id.txtReward));

        tap(activity, R.id.btnAccept);
        assertTrue(prefs().getBoolean("challengeAccept", false));
        // Accepting clears the stored counters from the earlier day.
        assertEquals(0, prefs().getInt("challengeEatenBugs", -1));
        assertEquals(0, prefs().getInt("challengeScore", -1));
        // Targets by challenge index 0 to 5; for example, picked 4 gives "Progress: 0/8", matching
        // "Defeat 8 snakes" in the next test.
        String[] targets = {"/25", "/15", "/15", "/12", "/8", "/1500"};
        assertEquals("Progress: 0" + targets[picked], text(activity, R.id.txtProgress));
        assertEquals("Accepted", text(activity, R.id.btnAccept));
        assertFalse(activity.findViewById(R.id.btnAccept).isEnabled());
    }

    @Test
    public void sameDayKeepsTheChallengeAndShowsItCompleted() {
        // The stored day is today, so challenge 4 and its done flag must survive the start.
        prefs().edit().putInt("chosenChallenge", 4).putInt("challengeDay", TODAY).putBoolean("challengeDone", true).commit();
        open(R.id.btnWoodpeckerMode, R.id.btnChallenge);
        assertEquals(4, MainActivity.chosenChallenge);
        assertEquals("Defeat 8 snakes", text(activity, R.id.txtDescChallenge));
        assertEquals("Completed", text(activity, R.id.btnAccept));
        assertFalse(activity.findViewById(R.id.btnAccept).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtProgress).getVisibility());
    }

    @Test
    public void achievementsScreenListsEarnedOnesAndTheStats() {
        // Two achievements are earned, plus counts that the stats view shows.
        prefs().edit().putBoolean("achievementEater", true).putBoolean("achievementGoldMiner", true)
                .putInt("statAllGame", 4).putInt("statDefeatSnake", 3).commit();
        open(R.id.btnArchiev);
        ViewGroup list = activity.findViewById(R.id.recviewAchiev);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtNoAchiev).getVisibility());
        // One row per earned achievement, Eater first, then Gold miner.
        assertEquals(2, list.getChildCount());
        // text finds the first txtAchiev in the activity, which sits in row 0.
        assertEquals("Eater", text(activity, R.id.txtAchiev));
        assertEquals("Gold miner", ((TextView) list.getChildAt(1).findViewById(R.id.txtAchiev)).getText());
        assertEquals("Eat 30 golden bugs", ((TextView) list.getChildAt(1).findViewById(R.id.txtDescAchiev)).getText());

        tap(activity, R.id.btnStats);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_stats).getVisibility());
        assertEquals("Games played: 4", text(activity, R.id.txtAllGame));
        assertEquals("Snakes defeated: 3", text(activity, R.id.txtAllSnakes));
        // The Stats button is disabled while the stats view shows.
        assertFalse(activity.findViewById(R.id.btnStats).isEnabled());

        // Returning to the achievements leaves the list with the same two rows.
        tap(activity, R.id.btnAchievement);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void achievementsScreenWithNoneShowsTheNoneText() {
        // No preferences are seeded here, so no achievement is earned.
        open(R.id.btnArchiev);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoAchiev).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.recviewAchiev)).getChildCount());
    }
}
