/*
 * Plays rounds of the woodpecker game under Robolectric and checks HP, score, spawned items,
 * enemies, achievements, challenge progress and the game-over dialog. play() starts the app and
 * opens a game through the two menus. The helpers peck, tap one view repeatedly, count visible
 * views and advance the main looper's clock; advancing the clock is what runs the game's timed
 * work. To reach a state quickly, tests often write WoodpeckerFragment's public fields or
 * MainActivity's statics directly, then read back the values mirrored in PREFS. Random outcomes
 * are checked by ranges, or by finding which slot turned visible.
 */
package com.app.sim_woodpecker;

import static com.app.sim_woodpecker.AppHarness.art;
import static com.app.sim_woodpecker.AppHarness.letTimePass;
import static com.app.sim_woodpecker.AppHarness.prefs;
import static com.app.sim_woodpecker.AppHarness.screen;
import static com.app.sim_woodpecker.AppHarness.start;
import static com.app.sim_woodpecker.AppHarness.tap;
import static com.app.sim_woodpecker.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.ui.GameMenuFragment;
import app.ui.WoodpeckerFragment;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game: pecking, eating, fights, achievements, challenge progress and game over. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Every view an eatable item can appear in. visible(ITEM_SLOTS) therefore counts how many
     * items are on screen at once.
     */
    private static final int[] ITEM_SLOTS = {R.id.imgIns, R.id.imgIns2, R.id.imgIns3, R.id.imgIns4, R.id.imgIns5,
            R.id.imgIns6, R.id.imgIns7, R.id.imgIns8, R.id.imgIns9, R.id.imgIns10, R.id.imgIns11, R.id.imgIns12,
            R.id.imgGolden, R.id.imgGolden2, R.id.imgGolden3, R.id.imgGolden4, R.id.imgPoison, R.id.imgPoison2,
            R.id.imgPoison3, R.id.imgPoison4, R.id.imgPoison5, R.id.imgStinky, R.id.imgStinky2, R.id.imgStinky3};

    /**
     * Set by play(), and the helpers below read views from it, so each test must call play()
     * before using them.
     */
    private MainActivity activity;

    /**
     * screen() casts the fragment now in main_container to the type the caller expects, here the
     * game that Play opened.
     */
    private WoodpeckerFragment play() {
        activity = start();
        tap(activity, R.id.btnWoodpeckerMode, R.id.btnPlay);
        return screen(activity);
    }

    private void peck(int times) {
        for (int i = 0; i < times; i++) {
            tap(activity, R.id.imgWoodpecker);
        }
    }

    /**
     * Counts the ids whose view is VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private int visible(int... ids) {
        int shown = 0;
        for (int id : ids) {
            shown += activity.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    private void tapTimes(int id, int times) {
        for (int i = 0; i < times; i++) {
            tap(activity, id);
        }
    }

    /**
     * Resolves a colour resource to the int the HP bar reports, so colours compare as plain
     * values.
     */
    private int color(int id) {
        return activity.getColor(id);
    }

    /**
     * Zero HP alone does not end the round. Advancing the clock one second lets the game's
     * scheduled check see it and open the dialog, which is then the latest dialog.
     */
    private Dialog gameOver(WoodpeckerFragment game) {
        game.hp = 0;
        letTimePass(1000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void playSetsTreeAndHpBarScoresLosesHpAndSpawnsItemsThatVanish() {
        // The bar still reads 100 of 100 with addHP 15 stored. The loss rate uses pecksPerHpLoss +
        // 3 with addEnergy 3 stored. For example, on tree 0 (bug interval 25, pecksPerHpLoss 10),
        // 25 pecks cost 25 / 13 = 1 hp, leaving 99.
        prefs().edit().putInt("addHP", 15).putInt("addEnergy", 3).commit();
        WoodpeckerFragment game = play();
        assertEquals(100, (int) game.hpBar.getMax());
        assertEquals(100, (int) game.hpBar.getProgress());
        assertEquals(color(R.color.lightGreen), game.hpBar.getProgressColor());
        // The tree art is one of six drawables, chosen per game.
        int tree = art(activity.findViewById(R.id.woodpecker_tree));
        assertTrue(Arrays.asList(R.drawable.wood_1, R.drawable.wood_2, R.drawable.wood_3, R.drawable.wood_4,
                R.drawable.wood_5, R.drawable.wood_6).contains(tree));

        // Pecking exactly bugSpawnInterval times spawns one item, and two seconds of clock time
        // later it has vanished again.
        int pecks = game.bugSpawnInterval;
        peck(pecks);
        assertEquals("Score: " + pecks, text(activity, R.id.txtScore));
        assertEquals(100 - pecks / (game.pecksPerHpLoss + 3), game.hp);
        assertEquals(1, visible(ITEM_SLOTS));
        letTimePass(2000);
        assertEquals(0, visible(ITEM_SLOTS));
    }

    @Test
    public void eachGamePicksAnotherTreeWithItsIntervals() {
        WoodpeckerFragment game = play();
        // Rows are indexed by treeIndex and hold the bug, spider and snake spawn intervals, then
        // pecks per HP loss. There are five rows, so treeIndex must stay within 0..4.
        int[][] intervals = {{25, 111, 315, 10}, {30, 77, 357, 15}, {15, 200, 150, 11}, {20, 56, 400, 5}, {10, 65, 105, 16}};
        for (int round = 0; round < 6; round++) {
            int tree = GameMenuFragment.treeIndex;
            assertEquals(Arrays.toString(intervals[tree]), Arrays.toString(new int[]{game.bugSpawnInterval,
                    game.spiderSpawnInterval, game.snakeSpawnInterval, game.pecksPerHpLoss}));
            // Back then Play builds a new fragment. Six times in a row, each new game must pick a
            // tree index different from the last.
            tap(activity, R.id.btnBack, R.id.btnPlay);
            game = screen(activity);
            assertTrue(tree != GameMenuFragment.treeIndex);
        }
    }

    @Test
    public void hpBarColourFollowsAbsoluteThresholds() {
        WoodpeckerFragment game = play();
        // The thresholds apply to hp itself, not to a fraction of maxHp: 70 and above is green, 30
        // to 69 is yellow, and below 30 is blood.
        int[] hps = {70, 69, 30, 29};
        int[] colors = {R.color.lightGreen, R.color.yellow, R.color.yellow, R.color.blood};
        for (int i = 0; i < hps.length; i++) {
            game.hp = hps[i];
            // hp is written directly, so updateHpBar must be called before the bar shows the new
            // value.
            game.updateHpBar();
            assertEquals(color(colors[i]), game.hpBar.getProgressColor());
        }
    }

    @Test
    public void eatingChangesHpCountersAndGold() {
        WoodpeckerFragment game = play();
        // Starting from hp 50, each food's effect on hp and on the counters is checked in turn.
        game.hp = 50;
        // performClick fires even on a hidden slot, so food can be eaten without waiting for a
        // spawn. Golden food gives 1 hp, 1 gold and one statEatGolden.
        tap(activity, R.id.imgGolden);
        assertEquals(51, game.hp);
        assertEquals(1, prefs().getInt("gold", 0));
        assertEquals(1, prefs().getInt("statEatGolden", 0));

        tap(activity, R.id.imgPoison3);
        // Poison damage is random, 0 to 2, so only the range is checked.
        assertTrue(game.hp >= 48 && game.hp <= 50);
        assertEquals(1, prefs().getInt("statEatPoison", 0));
        assertEquals(1, prefs().getInt("challengeEatenPoison", 0));

        int before = game.hp;
        tap(activity, R.id.imgIns7);
        // A bug heals a random 3 to 5.
        assertTrue(game.hp >= before + 3 && game.hp <= before + 5);
        assertEquals(1, prefs().getInt("statEatBugs", 0));

        before = game.hp;
        tap(activity, R.id.imgStinky2);
        // Without its improvement, stinky food leaves hp unchanged but still counts toward stats
        // and the challenge, and hides at once.
        assertEquals(before, game.hp);
        assertEquals(1, prefs().getInt("statEatStinky", 0));
        assertEquals(1, prefs().getInt("challengeEatenStinky", 0));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgStinky2).getVisibility());
    }

    @Test
    public void stinkyHealsOnlyWithItsImprovementAndNothingHealsPastFullHp() {
        // The stored canEatStinky improvement turns a stinky meal into +1 hp.
        prefs().edit().putBoolean("canEatStinky", true).commit();
        WoodpeckerFragment game = play();
        game.hp = 40;
        tap(activity, R.id.imgStinky);
        assertEquals(41, game.hp);

        // At maxHp every healing item is clamped, so hp stays at maxHp after all three.
        game.hp = game.maxHp;
        tap(activity, R.id.imgIns, R.id.imgGolden2, R.id.imgStinky3);
        assertEquals(game.maxHp, game.hp);
    }

    @Test
    public void spidersAndSnakesDrainHpUntilBeatenAndLeavingStopsThem() {
        WoodpeckerFragment game = play();
        // An interval of 1 makes the next peck spawn a spider. Raising the interval right after
        // stops later pecks from adding more.
        game.spiderSpawnInterval = 1;
        peck(1);
        game.spiderSpawnInterval = 1000;
        assertEquals(1, visible(R.id.imgSpider, R.id.imgSpider2, R.id.imgSpider3));
        int hp = game.hp;
        // A live spider drains 2 hp per second of clock time.
        letTimePass(1000);
        assertEquals(hp - 2, game.hp);
        // The spider takes a random slot, so this finds the visible one before beating it with
        // five taps.
        int spider = visible(R.id.imgSpider) == 1 ? R.id.imgSpider : visible(R.id.imgSpider2) == 1 ? R.id.imgSpider2 : R.id.imgSpider3;
        tapTimes(spider, 5);
        assertEquals(0, visible(R.id.imgSpider, R.id.imgSpider2, R.id.imgSpider3));
        // Beating the spider raises the score to 4, counts in both the stats and the challenge,
        // and stops the drain.
        assertEquals("Score: 4", text(activity, R.id.txtScore));
        assertEquals(1, prefs().getInt("statDefeatSpider", 0));
        assertEquals(1, prefs().getInt("challengeDefeatSpider", 0));
        hp = game.hp;
        letTimePass(1000);
        assertEquals(hp, game.hp);

        // Setting the interval one above the current counter makes the next peck spawn a snake,
        // however many pecks came before.
        game.snakeSpawnInterval = game.snakeSpawnCounter + 1;
        peck(1);
        hp = game.hp;
        letTimePass(1000);
        // A live snake drains 10 hp per second and falls after 15 taps.
        assertEquals(hp - 10, game.hp);
        tapTimes(R.id.imgSnake, 15);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgSnake).getVisibility());
        assertEquals("Score: 15", text(activity, R.id.txtScore));
        assertEquals(1, prefs().getInt("statDefeatSnake", 0));
        hp = game.hp;
        letTimePass(1000);
        assertEquals(hp, game.hp);

        game.snakeSpawnInterval = game.snakeSpawnCounter + 1;
        peck(1);
        // Leaving the game while a snake lives must stop the drain and remove the pending
        // game-over check from its handler. Otherwise that check would keep running for a fragment
        // that is gone.
        tap(activity, R.id.btnBack);
        hp = game.hp;
        letTimePass(2000);
        assertEquals(hp, game.hp);
        assertFalse(game.gameOverHandler.hasCallbacks(game.gameOverCheckTask));
    }

    @Test
    public void powerBeakCutsTheTapsThatSpidersAndSnakesNeed() {
        // addHit 2 lowers the taps that enemies need by two. The snake falls on tap 13 instead of
        // 15, and the spider on tap 3 instead of 5.
        prefs().edit().putInt("addHit", 2).commit();
        WoodpeckerFragment game = play();
        game.spiderSpawnInterval = 1;
        game.snakeSpawnInterval = 1;
        peck(1);
        tapTimes(R.id.imgSnake, 12);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgSnake).getVisibility());
        tapTimes(R.id.imgSnake, 1);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgSnake).getVisibility());
        // Taps on any spider count toward the one that takes the last.
        tapTimes(R.id.imgSpider, 2);
        assertEquals(0, prefs().getInt("statDefeatSpider", 0));
        // The third tap, made on a different spider slot, completes the defeat.
        tapTimes(R.id.imgSpider2, 1);
        assertEquals(1, prefs().getInt("statDefeatSpider", 0));
    }

    @Test
    public void achievementUnlocksOnceWithToastAndIsStored() {
        // 49 stored bug meals plus the one below reach the Eater threshold of 50.
        prefs().edit().putInt("statEatBugs", 49).commit();
        play();
        tap(activity, R.id.imgIns);
        assertTrue(MainActivity.achievementEater);
        assertTrue(prefs().getBoolean("achievementEater", false));
        assertEquals("Achievement unlocked: Eater", ShadowToast.getTextOfLatestToast());
        // A second meal must not raise another toast, because the achievement is already set.
        int toasts = ShadowToast.shownToastCount();
        tap(activity, R.id.imgIns2);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void eachAchievementUnlocksAtItsThreshold() {
        WoodpeckerFragment game = play();
        // Each stat sits one below its threshold: golden 30, poison 20, spider 25, snake 15 and
        // challenges 3. Stinky at 30 unlocks nothing, so the first check shows no toast.
        MainActivity.statEatGolden = 29;
        MainActivity.statEatStinky = 30;
        MainActivity.statEatPoison = 19;
        MainActivity.statDefeatSpider = 24;
        MainActivity.statDefeatSnake = 14;
        MainActivity.statChallengesCompleted = 2;
        game.checkAchievements();
        assertEquals(0, ShadowToast.shownToastCount());

        MainActivity.statEatGolden++;
        MainActivity.statEatPoison++;
        MainActivity.statDefeatSpider++;
        MainActivity.statDefeatSnake++;
        MainActivity.statChallengesCompleted++;
        game.checkAchievements();
        // After five stats are raised by one, the idle runs anything the check posted before
        // toasts and PREFS are read. Exactly five achievements unlock, one toast each, while Eater
        // stays locked.
        AppHarness.idle();
        for (String key : new String[]{"achievementGoldMiner", "achievementGourmet", "achievementSpiderExterminator",
                "achievementSnakeFighter", "achievementChampion"}) {
            assertTrue(key, prefs().getBoolean(key, false));
        }
        assertFalse(prefs().getBoolean("achievementEater", false));
        assertEquals(5, ShadowToast.shownToastCount());
    }

    @Test
    public void acceptedChallengeCompletesAtItsTarget() {
        // 24 saved bugs plus one meal reach challenge 0's target of 25. Completion pays 10 gold,
        // so 3 becomes 13, clears challengeAccept and adds one completed challenge.
        prefs().edit().putBoolean("challengeAccept", true).putInt("chosenChallenge", 0).putInt("challengeEatenBugs", 24)
                .putInt("gold", 3).putInt("challengeDay", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).commit();
        play();
        tap(activity, R.id.imgIns);
        assertEquals("Challenge complete! +10 gold", ShadowToast.getTextOfLatestToast());
        assertEquals(13, prefs().getInt("gold", 0));
        assertTrue(prefs().getBoolean("challengeDone", false));
        assertFalse(prefs().getBoolean("challengeAccept", true));
        assertEquals(1, prefs().getInt("statChallengesComleted", 0));
    }

    @Test
    public void challengeTargetsCountExactlyScoreAtLeastAndNeedAcceptance() {
        WoodpeckerFragment game = play();
        MainActivity.challengeAccept = true;
        MainActivity.chosenChallenge = 0;
        // Challenge 0 completes only at exactly 25: starting at 25, one more bug makes 26 and the
        // challenge stays undone.
        MainActivity.challengeEatenBugs = 25;
        tap(activity, R.id.imgIns);
        assertFalse(MainActivity.challengeDone);

        // Challenge 5 compares the score total at least against its target, but only while the
        // challenge is accepted; 1600 with acceptance off stays undone.
        MainActivity.chosenChallenge = 5;
        MainActivity.challengeScore = 1600;
        MainActivity.challengeAccept = false;
        game.checkChallenge();
        assertFalse(MainActivity.challengeDone);

        MainActivity.challengeAccept = true;
        // Completing it raises the completed count from 2 to 3, which unlocks Champion in the same
        // call.
        MainActivity.statChallengesCompleted = 2;
        game.checkChallenge();
        assertTrue(MainActivity.challengeDone);
        assertTrue(prefs().getBoolean("achievementChampion", false));
    }

    @Test
    public void gameOverShowsScoreStoresTotalsAndItsButtonsReplayLeaveOrStartAnew() {
        WoodpeckerFragment game = play();
        // Two pecks score 2. The result layout stays GONE at first and appears 1.2 seconds later.
        peck(2);
        Dialog dialog = gameOver(game);
        assertTrue(dialog.isShowing());
        assertEquals("2", text(activity, R.id.txtResScore));
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_gameover).getVisibility());
        letTimePass(1200);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_gameover).getVisibility());
        // Game over adds the score to allScore, counts one game and records 2 as the best so far.
        assertEquals(2, prefs().getInt("allScore", 0));
        assertEquals(1, prefs().getInt("statAllGame", 0));
        assertEquals(2, prefs().getInt("maxScore", 0));

        // Replay keeps the same fragment: it resets score and hp, clears the score text and closes
        // the dialog.
        tap(activity, R.id.imgReplay);
        assertFalse(dialog.isShowing());
        assertEquals(0, game.score);
        assertEquals(game.maxHp, game.hp);
        assertEquals("Score: 0", text(activity, R.id.txtScore));

        peck(1);
        gameOver(game);
        // Close leaves the game and returns to the game menu.
        tap(activity, R.id.imgClose);
        assertTrue(screen(activity) instanceof GameMenuFragment);

        tap(activity, R.id.btnPlay);
        game = screen(activity);
        peck(1);
        gameOver(game);
        // The dialog's play button swaps in a new WoodpeckerFragment. Three rounds have now ended,
        // so statAllGame reads 3, and the new game accepts pecks.
        tap(activity, R.id.imgPlay);
        assertTrue(screen(activity) instanceof WoodpeckerFragment);
        assertNotSame(game, screen(activity));
        assertEquals(3, prefs().getInt("statAllGame", 0));
        peck(1);
        assertEquals("Score: 1", text(activity, R.id.txtScore));
    }

    @Test
    public void gameOverKeepsABetterMaxScoreAndCountsTheScoreChallenge() {
        // A stored best of 5 beats this round's 2 and is kept. Challenge 5 adds the round's 2 to
        // 1498, reaching 1500, and is marked done.
        prefs().edit().putInt("maxScore", 5).putBoolean("challengeAccept", true).putInt("chosenChallenge", 5)
                .putInt("challengeScore", 1498).putInt("challengeDay", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).commit();
        WoodpeckerFragment game = play();
        peck(2);
        gameOver(game);
        assertEquals(5, prefs().getInt("maxScore", 0));
        assertEquals(1500, prefs().getInt("challengeScore", 0));
        assertTrue(prefs().getBoolean("challengeDone", false));
    }

    @Test
    public void replayClearsTheRoundAndItsDamage() {
        WoodpeckerFragment game = play();
        // Both enemies spawn on the first peck, and the snake takes three hits before the round
        // ends.
        game.snakeSpawnInterval = 1;
        game.spiderSpawnInterval = 1;
        peck(1);
        tapTimes(R.id.imgSnake, 3);
        Dialog dialog = gameOver(game);
        tap(activity, R.id.imgReplay);
        // Replay must zero every hit and spawn counter and hide every enemy. hp must still be full
        // two seconds later, showing that no drain survived.
        assertEquals(0, game.snakeHits + game.bugHits + game.peckCounter + game.spiderSpawnCounter + game.snakeSpawnCounter);
        assertEquals(0, visible(R.id.imgSnake, R.id.imgSpider, R.id.imgSpider2, R.id.imgSpider3));
        letTimePass(2000);
        assertEquals(game.maxHp, game.hp);
        assertFalse(dialog.isShowing());
    }
}
