/*
 * Runs one round of a tap game on a tree screen: each tap on the bird raises the score and
 * advances counters that periodically spawn edible items, spiders and a snake, while health drains
 * from pecking and from attacks. onActivityCreated picks a tree and its spawn intervals, finds
 * every game view in the activity and wires all tap listeners. The peck listener drives spawning,
 * eatItem and hitBug handle taps on spawned things, and two self-reposting Runnables apply spider
 * and snake damage every 500 ms. Health, score and counters live in instance fields, while
 * lifetime statistics, challenge progress, achievements and gold are static fields of MainActivity
 * that each change writes to MainActivity.prefs. A game-over poll, started by the first peck,
 * checks hp once per second and ends the round with a dialog; onDestroy removes the pending
 * callbacks.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * State is kept in public fields so that the static helpers eatItem and hitBug, which receive the
 * fragment as a parameter, and the game-over listener classes can read and change it.
 */
public class WoodpeckerFragment extends Fragment {
    /**
     * Points for this round: one per peck, plus 3 per defeated spider and 10 per defeated snake;
     * added to MainActivity's running totals at game over.
     */
    public int score;
    /**
     * Base health of 85; onActivityCreated adds MainActivity.addHP to it, e.g. a bonus of 15 gives
     * 100, and healing never raises hp above the result.
     */
    public int maxHp = 85;
    /**
     * Current health. Nothing bounds it below, so poison and attack damage can push it under zero;
     * the game-over poll treats any value at or below zero as the end of the round.
     */
    public int hp;
    public ImageView woodpeckerImage;
    public RoundCornerProgressBar hpBar;
    public MainActivity mainActivity;
    /**
     * Pecks since the last passive health loss; reset to 0 when it reaches pecksPerHpLoss plus
     * MainActivity.addEnergy.
     */
    public int peckCounter;
    /**
     * The item, spider and snake counters each count pecks toward their own interval and are reset
     * independently, so several events can trigger on the same peck.
     */
    public int bugSpawnCounter;
    public int spiderSpawnCounter;
    public int snakeSpawnCounter;
    /**
     * Set by spawnBug for the kind of item shown, and cleared by eatItem or by the two-second hide
     * timer in spawnBug.
     */
    public boolean bugAlive = false;
    public boolean poisonAlive = false;
    public boolean stinkyAlive = false;
    public boolean goldenAlive = false;
    public TextView hpText;
    public TextView eventText;
    public TextView scoreText;
    /**
     * Fixed views from the activity layout: 12 bug, 4 golden, 3 spider, 5 poison and 3 stinky
     * slots plus the snake. Spawning only toggles their visibility and background, so a slot that
     * is already showing can be picked again.
     */
    public ImageView bugSlot1, bugSlot2, bugSlot3, bugSlot4, bugSlot5, bugSlot6, bugSlot7, bugSlot8, bugSlot9, bugSlot10, bugSlot11, bugSlot12, goldenSlot1, goldenSlot2, goldenSlot3, goldenSlot4, spiderSlot1, spiderSlot2, spiderSlot3,
    poisonSlot1, poisonSlot2, poisonSlot3, poisonSlot4, poisonSlot5, stinkySlot1, stinkySlot2, stinkySlot3, snakeImage;
    /**
     * Replaced by a new instance on every peck.
     */
    public RotateAnimation woodpeckerAnimation;
    public Random random = new Random();
    /**
     * Per-tree tuning set in onActivityCreated, all counted in pecks: larger values mean rarer
     * spawns or slower passive health loss.
     */
    public int pecksPerHpLoss, bugSpawnInterval, spiderSpawnInterval, snakeSpawnInterval;
    /**
     * bugHits counts taps on any spider and is shared by all three spider slots; snakeHits counts
     * taps on the snake. Each returns to 0 when its enemy is defeated.
     */
    public int bugHits, snakeHits;
    public InterstitialAd interstitialAd;
    /**
     * Ensures the game-over poll is posted only once, on the first peck; without it every peck
     * would start another one-second polling chain.
     */
    public boolean gameLoopStarted = false;

    /**
     * Builds a new interstitial for the current activity and starts loading it, keeping it in
     * interstitialAd. Called at the end of onActivityCreated, when getActivity() is set.
     */
    public final void loadAd(){
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Inflates the game layout without attaching it; the views are looked up later through the
     * activity in onActivityCreated, which needs this layout to be in the activity's hierarchy by
     * then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_woodpecker, container, false);
    }

    /**
     * mainActivity stays null when the host is any other kind of activity; the game code reaches
     * MainActivity through its static members instead.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity){
            this.mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up a round: swaps the header views, chooses the tree and its tuning, resets health,
     * picks the bird image and attaches a listener to every game view before loading the ad.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These header views are static fields of MainActivity shared with other screens; here the
        // app title is hidden and the score title and back button are shown.
        MainActivity.appNameText.setVisibility(View.INVISIBLE);
        MainActivity.scoreNameText.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.VISIBLE);

        // Container whose background is replaced by the chosen tree image.
        ConstraintLayout cLayout = getActivity().findViewById(R.id.woodpecker_tree);


        // pick a tree different from the previous one
        if (GameMenuFragment.treeIndex != null) {
            // Rerolling until the tree differs always ends,
            // because four of the five values qualify; on average it takes 1.25 draws.
            int previousTree = GameMenuFragment.treeIndex;
            while (GameMenuFragment.treeIndex == previousTree){
                GameMenuFragment.treeIndex = random.nextInt(5);
            }
        } else {
            // With no previous choice stored, any of the five trees can come up.
            GameMenuFragment.treeIndex = random.nextInt(5);
        }

        // Each index sets a background and four tuning values. For example, tree 0 with addEnergy
        // 0 loses 1 HP every 10 pecks and spawns an item every 25, a spider every 111 and a snake
        // every 315 pecks. Trees 0 and 3 choose between two backgrounds at random and share
        // wood_6.
        if (GameMenuFragment.treeIndex == 0) {
            if (random.nextBoolean()) {
                cLayout.setBackground(this.r().getDrawable(R.drawable.wood_1));
            } else {
                cLayout.setBackground(this.r().getDrawable(R.drawable.wood_6));
            }
            this.bugSpawnInterval = 25;
            this.spiderSpawnInterval = 111;
            this.snakeSpawnInterval = 315;
            this.pecksPerHpLoss = 10;
        } else if (GameMenuFragment.treeIndex ==1){
            cLayout.setBackground(this.r().getDrawable(R.drawable.wood_2));
            this.bugSpawnInterval = 30;
            this.spiderSpawnInterval = 77;
            this.snakeSpawnInterval = 357;
            this.pecksPerHpLoss = 15;
        } else if (GameMenuFragment.treeIndex ==2) {
            cLayout.setBackground(this.r().getDrawable(R.drawable.wood_3));
            this.bugSpawnInterval = 15;
            this.spiderSpawnInterval = 200;
            this.snakeSpawnInterval = 150;
            this.pecksPerHpLoss = 11;
        } else if (GameMenuFragment.treeIndex ==3) {
            if (random.nextBoolean()) {
                cLayout.setBackground(this.r().getDrawable(R.drawable.wood_4));
            } else {
                cLayout.setBackground(this.r().getDrawable(R.drawable.wood_6));
            }
            this.bugSpawnInterval = 20;
            this.spiderSpawnInterval = 56;
            this.snakeSpawnInterval = 400;
            this.pecksPerHpLoss = 5;
        } else if (GameMenuFragment.treeIndex ==4) {
            cLayout.setBackground(this.r().getDrawable(R.drawable.wood_5));
            this.bugSpawnInterval = 10;
            this.spiderSpawnInterval = 65;
            this.snakeSpawnInterval = 105;
            this.pecksPerHpLoss = 16;
        }
        hpText = getActivity().findViewById(R.id.txtHP);
        eventText = getActivity().findViewById(R.id.txtEvent);
        scoreText = getActivity().findViewById(R.id.txtScore);
        // Shows the starting score; the same label format is rebuilt after every score change
        // below.
        scoreText.setText(a(R.string.score) + ": " + score);
        hpBar = getActivity().findViewById(R.id.customBarHP);
        // The bonus raises maxHp before the bar range and starting hp are set, e.g. with addHP 15
        // the bar spans 0 to 100 and the round starts at 100 HP.
        maxHp += MainActivity.addHP;
        hpBar.setMax(maxHp);
        hp = maxHp;
        hpBar.setProgress(hp);
        // updateHpBar also picks the bar colour; at the base health of 85 it is light green.
        updateHpBar();
        woodpeckerImage = getActivity().findViewById(R.id.imgWoodpecker);
        // Values 1 to 6 select the bird image; any other value leaves the layout's own background.
        if (MainActivity.chosenAppearance == 1){
            woodpeckerImage.setBackground(this.r().getDrawable(R.drawable.woodpecker_1));
        } else if (MainActivity.chosenAppearance == 2){
            woodpeckerImage.setBackground(this.r().getDrawable(R.drawable.woodpecker_2));
        } else if (MainActivity.chosenAppearance == 3){
            woodpeckerImage.setBackground(this.r().getDrawable(R.drawable.woodpecker_3));
        } else if (MainActivity.chosenAppearance == 4){
            woodpeckerImage.setBackground(this.r().getDrawable(R.drawable.woodpecker_4));
        } else if (MainActivity.chosenAppearance == 5){
            woodpeckerImage.setBackground(this.r().getDrawable(R.drawable.woodpecker_5));
        } else if (MainActivity.chosenAppearance == 6){
            woodpeckerImage.setBackground(this.r().getDrawable(R.drawable.woodpecker_6));
        }
        // Each tap on the bird is one peck: sound, tilt animation and a score point, then the
        // health counter and the three spawn counters are advanced in that order.
        woodpeckerImage.setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.playSound(getActivity(), R.raw.knock);

                // Rotates from 0 to -85 degrees around the image centre over 200 ms;
                // setFillAfter(false) lets the image snap back upright when it ends.
                woodpeckerAnimation = new RotateAnimation(0, -85, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                woodpeckerAnimation.setFillAfter(false);
                woodpeckerAnimation.setDuration(200);
                woodpeckerAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                woodpeckerImage.startAnimation(woodpeckerAnimation);

                // Every peck is worth one point, whether or not anything spawns.
                score++;
                scoreText.setText(a(R.string.score) + ": " + score);
                peckCounter++;
                // Equality plus reset means health drops once per pecksPerHpLoss + addEnergy
                // pecks, e.g. 10 + 2 makes every 12th peck cost 1 HP.
                if (peckCounter == pecksPerHpLoss + MainActivity.addEnergy){
                    peckCounter = 0;
                    hp -= 1;
                    updateHpBar();
                }
                bugSpawnCounter++;
                if (bugSpawnCounter == bugSpawnInterval) {
                    bugSpawnCounter = 0;
                    // Five equally likely outcomes: 0 and 4 both mean a normal bug (2 in 5), while
                    // 1 poison, 2 stinky and 3 golden each have 1 in 5. Every outcome maps to a
                    // slot, so bugType is never null when spawnBug runs.
                    int eventType = random.nextInt(5);
                    ImageView bugType = null;

                    if (eventType == 0 || eventType == 4) {  // spawn normal bug
                        // One of the 12 bug slots at random; a slot still visible can be chosen
                        // again, which restarts its jump animation and adds another hide timer.
                        int slot = random.nextInt(12);
                        if (slot == 0) {
                            bugType = bugSlot1;
                        } else if (slot == 1) {
                            bugType = bugSlot2;
                        } else if (slot == 2) {
                            bugType = bugSlot3;
                        } else if (slot == 3) {
                            bugType = bugSlot4;
                        } else if (slot == 4) {
                            bugType = bugSlot5;
                        } else if (slot == 5) {
                            bugType = bugSlot6;
                        } else if (slot == 6) {
                            bugType = bugSlot7;
                        } else if (slot == 7) {
                            bugType = bugSlot8;
                        } else if (slot == 8) {
                            bugType = bugSlot9;
                        } else if (slot == 9) {
                            bugType = bugSlot10;
                        } else if (slot == 10) {
                            bugType = bugSlot11;
                        } else if (slot == 11) {
                            bugType = bugSlot12;
                        }
                    } else if (eventType == 1) { // spawn poison
                        int slot = random.nextInt(5);
                        if (slot == 0) {
                            bugType = poisonSlot1;
                        } else if (slot == 1) {
                            bugType = poisonSlot2;
                        } else if (slot == 2) {
                            bugType = poisonSlot3;
                        } else if (slot == 3) {
                            bugType = poisonSlot4;
                        } else if (slot == 4) {
                            bugType = poisonSlot5;
                        }
                    } else if (eventType == 2) { // spawn stinky
                        int slot = random.nextInt(3);
                        if (slot == 0) {
                            bugType = stinkySlot1;
                        } else if (slot == 1) {
                            bugType = stinkySlot2;
                        } else if (slot == 2) {
                            bugType = stinkySlot3;
                        }
                    } else if (eventType == 3) {  //spawn golden
                        int slot = random.nextInt(4);
                        if (slot == 0) {
                            bugType = goldenSlot1;
                        } else if (slot == 1) {
                            bugType = goldenSlot2;
                        } else if (slot == 2) {
                            bugType = goldenSlot3;
                        } else if (slot == 3) {
                            bugType = goldenSlot4;
                        }
                    }
                    // spawnBug receives the raw event type, so 4 is passed through and handled
                    // there like 0.
                    spawnBug(eventType, bugType);
                }
                // Spider and snake counters advance on every peck as well, independently of the
                // item counter.
                spiderSpawnCounter++;
                if (spiderSpawnCounter == spiderSpawnInterval) {
                    spiderSpawnCounter = 0;
                    MainActivity.playSound(getActivity(), R.raw.spider);

                    // Every spider spawn starts its own damage chain of 1 HP per 500 ms, even when
                    // all three slots are already visible and no new spider appears; chains add
                    // up, so two chains cost about 4 HP per second.
                    hitHandler.postDelayed(spiderDamageTask, 500);
                    // The random value picks which slot is tried first; the fallbacks follow a
                    // fixed order, so the spider appears in a free slot whenever one exists.
                    int spiderType = random.nextInt(3);
                    if (spiderType == 0) {
                        if (spiderSlot1.getVisibility() != View.VISIBLE) {
                            spiderSlot1.setVisibility(View.VISIBLE);
                        } else if (spiderSlot2.getVisibility() != View.VISIBLE) {
                            spiderSlot2.setVisibility(View.VISIBLE);
                        } else if (spiderSlot3.getVisibility() != View.VISIBLE) {
                            spiderSlot3.setVisibility(View.VISIBLE);
                        }
                    } else if (spiderType == 1) {
                        if (spiderSlot2.getVisibility() != View.VISIBLE) {
                            spiderSlot2.setVisibility(View.VISIBLE);
                        } else if (spiderSlot1.getVisibility() != View.VISIBLE) {
                            spiderSlot1.setVisibility(View.VISIBLE);
                        } else if (spiderSlot3.getVisibility() != View.VISIBLE) {
                            spiderSlot3.setVisibility(View.VISIBLE);
                        }
                    } else if (spiderType == 2) {
                        if (spiderSlot3.getVisibility() != View.VISIBLE) {
                            spiderSlot3.setVisibility(View.VISIBLE);
                        } else if (spiderSlot2.getVisibility() != View.VISIBLE) {
                            spiderSlot2.setVisibility(View.VISIBLE);
                        } else if (spiderSlot1.getVisibility() != View.VISIBLE) {
                            spiderSlot1.setVisibility(View.VISIBLE);
                        }
                    }
                    if (random.nextBoolean()) {
                        eventText.setText(a(R.string.spider1));
                    } else {
                        eventText.setText(a(R.string.spider2));
                    }
                    eventText.setVisibility(View.VISIBLE);
                    eventText.setTextColor(r().getColor(R.color.red));
                    // Started with the fragment and the values 800 and 400 once the warning
                    // caption is visible.
                    new HideTwoViewsTimer(WoodpeckerFragment.this, 800, 400).start();
                }
                snakeSpawnCounter++;
                if (snakeSpawnCounter == snakeSpawnInterval) {
                    snakeSpawnCounter = 0;
                    // Sound, caption and one of three snake images are chosen by independent coin
                    // flips; ic_snake_3 can follow either caption.
                    if (random.nextBoolean()) {
                        MainActivity.playSound(getActivity(), R.raw.snake_1);
                    } else {
                        MainActivity.playSound(getActivity(), R.raw.snake_2);
                    }

                    // Each snake spawn starts a 5 HP per 500 ms chain. It runs until the snake is
                    // beaten, the game ends, or onDestroy removes it.
                    snakeHandler.postDelayed(snakeDamageTask, 500);
                    if (random.nextBoolean()) {
                        eventText.setText(a(R.string.snake1));
                        if (random.nextBoolean()) {
                            snakeImage.setBackground(r().getDrawable(R.drawable.ic_snake));
                        } else {
                            snakeImage.setBackground(r().getDrawable(R.drawable.ic_snake_3));
                        }
                    } else {
                        eventText.setText(a(R.string.snake2));
                        if (random.nextBoolean()) {
                            snakeImage.setBackground(r().getDrawable(R.drawable.ic_snake_2));
                        } else {
                            snakeImage.setBackground(r().getDrawable(R.drawable.ic_snake_3));
                        }
                    }
                    snakeImage.setVisibility(View.VISIBLE);
                    eventText.setVisibility(View.VISIBLE);
                    eventText.setTextColor(r().getColor(R.color.red));
                    // Started with the fragment and the values 800 and 400 once the snake and its
                    // caption are visible.
                    new HideEffectTimer(WoodpeckerFragment.this, 800, 400).start();
                }
                // Nothing can lower hp before the first peck because all spawns come from pecks,
                // so the poll only needs to start here.
                if (!gameLoopStarted) {
                    gameOverHandler.postDelayed(gameOverCheckTask, 1000); // Uruchamiaj co 1000 ms
                    gameLoopStarted = true;
                }
            }
        });
        // All twelve bug slots call eatItem with type 0; the views come from the activity, so
        // these ids must exist in the layout inflated by onCreateView.
        bugSlot1 = getActivity().findViewById(R.id.imgIns);
        bugSlot1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot1);
                    }
                }
        );
        bugSlot2 = getActivity().findViewById(R.id.imgIns2);
        bugSlot2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot2);
                    }
                }
        );
        bugSlot3 = getActivity().findViewById(R.id.imgIns3);
        bugSlot3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot3);
                    }
                }
        );
        bugSlot4 = getActivity().findViewById(R.id.imgIns4);
        bugSlot4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot4);
                    }
                }
        );
        bugSlot5 = getActivity().findViewById(R.id.imgIns5);
        bugSlot5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot5);
                    }
                }
        );
        bugSlot6 = getActivity().findViewById(R.id.imgIns6);
        bugSlot6.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot6);
                    }
                }
        );
        bugSlot7 = getActivity().findViewById(R.id.imgIns7);
        bugSlot7.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot7);
                    }
                }
        );
        bugSlot8 = getActivity().findViewById(R.id.imgIns8);
        bugSlot8.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot8);
                    }
                }
        );
        bugSlot9 = getActivity().findViewById(R.id.imgIns9);
        bugSlot9.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot9);
                    }
                }
        );
        bugSlot10 = getActivity().findViewById(R.id.imgIns10);
        bugSlot10.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot10);
                    }
                }
        );
        bugSlot11 = getActivity().findViewById(R.id.imgIns11);
        bugSlot11.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot11);
                    }
                }
        );
        bugSlot12 = getActivity().findViewById(R.id.imgIns12);
        bugSlot12.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 0, bugSlot12);
                    }
                }
        );
        // Golden slots use type 3, which heals only below maxHp and always adds one gold.
        goldenSlot1 = getActivity().findViewById(R.id.imgGolden);
        goldenSlot1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 3, goldenSlot1);
                    }
                }
        );
        goldenSlot2 = getActivity().findViewById(R.id.imgGolden2);
        goldenSlot2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 3, goldenSlot2);
                    }
                }
        );
        goldenSlot3 = getActivity().findViewById(R.id.imgGolden3);
        goldenSlot3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 3, goldenSlot3);
                    }
                }
        );
        goldenSlot4 = getActivity().findViewById(R.id.imgGolden4);
        goldenSlot4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 3, goldenSlot4);
                    }
                }
        );
        // Poison slots use type 1, which always costs 1 to 3 HP.
        poisonSlot1 = getActivity().findViewById(R.id.imgPoison);
        poisonSlot1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 1, poisonSlot1);
                    }
                }
        );
        poisonSlot2 = getActivity().findViewById(R.id.imgPoison2);
        poisonSlot2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 1, poisonSlot2);
                    }
                }
        );
        poisonSlot3 = getActivity().findViewById(R.id.imgPoison3);
        poisonSlot3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 1, poisonSlot3);
                    }
                }
        );
        poisonSlot4 = getActivity().findViewById(R.id.imgPoison4);
        poisonSlot4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 1, poisonSlot4);
                    }
                }
        );
        poisonSlot5 = getActivity().findViewById(R.id.imgPoison5);
        poisonSlot5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 1, poisonSlot5);
                    }
                }
        );
        // Spider slots go through hitBug instead of eatItem, because a spider needs several taps
        // before it disappears.
        spiderSlot1 = getActivity().findViewById(R.id.imgSpider);
        spiderSlot1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hitBug(WoodpeckerFragment.this, spiderSlot1);
                    }
                }
        );
        spiderSlot2 = getActivity().findViewById(R.id.imgSpider2);
        spiderSlot2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hitBug(WoodpeckerFragment.this, spiderSlot2);
                    }
                }
        );
        spiderSlot3 = getActivity().findViewById(R.id.imgSpider3);
        spiderSlot3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hitBug(WoodpeckerFragment.this, spiderSlot3);
                    }
                }
        );
        // Stinky slots use type 2, which heals only when MainActivity.canEatStinky is set.
        stinkySlot1 = getActivity().findViewById(R.id.imgStinky);
        stinkySlot1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 2, stinkySlot1);
                    }
                }
        );
        stinkySlot2 = getActivity().findViewById(R.id.imgStinky2);
        stinkySlot2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 2, stinkySlot2);
                    }
                }
        );
        stinkySlot3 = getActivity().findViewById(R.id.imgStinky3);
        stinkySlot3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eatItem(WoodpeckerFragment.this, 2, stinkySlot3);
                    }
                }
        );

        snakeImage = getActivity().findViewById(R.id.imgSnake);
        // Each tap counts as a hit with sound and a bounce. After 15 - addHit hits, e.g. 13 with
        // addHit 2, the snake vanishes, gives 10 points and stops every snake damage chain at
        // once, since removeCallbacks drops all pending posts of snakeDamageTask.
        snakeImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (random.nextBoolean()) {
                            MainActivity.playSound(getActivity(), R.raw.hit_1);
                        } else {
                            MainActivity.playSound(getActivity(), R.raw.hit_2);
                        }
                        snakeHits++;
                        bounceView(snakeImage);
                        if (snakeHits == (15 - MainActivity.addHit)) {
                            score += 10;
                            scoreText.setText(a(R.string.score) + ": " + score);
                            snakeHits = 0;
                            snakeImage.setVisibility(View.INVISIBLE);
                            snakeHandler.removeCallbacks(snakeDamageTask);

                            // Both the challenge counter and the lifetime statistic are raised and
                            // saved before the checks, because checkAchievements and
                            // checkChallenge read these static values.
                            MainActivity.challengeDefeatSnake++;
                            MainActivity.statDefeatSnake++;
                            SharedPreferences.Editor editor = MainActivity.prefs.edit();
                            editor.putInt("challengeDefeatSnake", MainActivity.challengeDefeatSnake);
                            editor.putInt("statDefeatSnake", MainActivity.statDefeatSnake);
                            editor.apply();
                            checkAchievements();
                            checkChallenge();
                        }
                    }
                }
        );
        // Requested last, after every view is wired.
        loadAd();
    }

    /**
     * Copies hp to the bar and picks a colour from absolute values, not from a share of maxHp: 70
     * and above light green, 30 to 69 yellow, below 30 the blood colour. E.g. 72 of 100 is green
     * and 29 is blood; negative hp also gets the blood colour.
     */
    public final void updateHpBar() {
        hpBar.setProgress(hp);
          if (hp >= 70){
              hpBar.setProgressColor(r().getColor(R.color.lightGreen));
          } else if (hp >= 30 && hp < 70){
              hpBar.setProgressColor(r().getColor(R.color.yellow));
          } else if (hp < 30) {
              hpBar.setProgressColor(r().getColor(R.color.blood));
          }
     }

    /**
     * Jumps the view 100 px up and back over 200 ms via translationY, so its layout position is
     * unchanged; used as hit feedback for spiders and the snake.
     */
    public final void bounceView(View view) {
        ObjectAnimator bounceAnimation = ObjectAnimator.ofFloat(view, "translationY", 0, -100, 0);
        bounceAnimation.setStartDelay(0);
        bounceAnimation.setDuration(200);
        bounceAnimation.start();
    }

    /**
     * Shows the given slot as an item of the given type, sets the matching alive flag and
     * schedules it to hide again. Only normal bugs (type 0 or 4) get one of three random images;
     * other slots keep the image from the layout.
     */
    public final void spawnBug(int type, View view) {
        if (random.nextBoolean()) {
            MainActivity.playSound(getActivity(), R.raw.bug_spawn_1);
        } else {
            MainActivity.playSound(getActivity(), R.raw.bug_spawn_2);
        }
        if (type == 0 || type == 4) {
            bugAlive = true;
            int bugType = random.nextInt(3);
            if (bugType == 0) {
                view.setBackground(this.r().getDrawable(R.drawable.ic_bug));
            } else if (bugType == 1) {
                view.setBackground(this.r().getDrawable(R.drawable.ic_worm));
            } else if (bugType == 2) {
                view.setBackground(this.r().getDrawable(R.drawable.ic_worm_2));
            }
        } else if (type == 1) {
            poisonAlive = true;
        } else if (type == 2) {
            stinkyAlive = true;
        } else if (type == 3) {
            goldenAlive = true;
        }

        view.setVisibility(View.VISIBLE);
        // A 150 px jump over 300 ms marks the appearance.
        ObjectAnimator bounceAnimation = ObjectAnimator.ofFloat(view, "translationY", 0, -150, 0);
        bounceAnimation.setStartDelay(0);
        bounceAnimation.setDuration(300);
        bounceAnimation.start();
        // the spawned item disappears again after two seconds
        CountDownTimer countDownTimer2 = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            // Runs 2000 ms after the spawn whether or not the item was eaten; if eatItem already
            // hid the view, hiding it again changes nothing. Each alive flag that is set is
            // cleared here, not only the one for this item's type.
            public void onFinish() {
                if (bugAlive) {
                    bugAlive = false;
                }
                if (poisonAlive) {
                    poisonAlive = false;
                }
                if (stinkyAlive) {
                    stinkyAlive = false;
                }
                if (goldenAlive) {
                    goldenAlive = false;
                }
                view.setVisibility(View.INVISIBLE);
            }
        };
        countDownTimer2.start();
    }

    /**
     * Handles a tap on an edible slot: random eating sound, hide the slot, apply the effect for
     * type 0 bug, 1 poison, 2 stinky or 3 golden, save the matching counters, then run the
     * achievement and challenge checks and show the caption. Static and given the fragment so
     * every slot listener can share it.
     */
    public static void eatItem(WoodpeckerFragment fragment, int type, View view) {

        int soundId = fragment.random.nextInt(3);
        if (soundId == 0) {
            MainActivity.playSound(fragment.getActivity(), R.raw.eat_1);
        } else if (soundId == 1) {
            MainActivity.playSound(fragment.getActivity(), R.raw.eat_2);
        } else if (soundId == 2) {
            MainActivity.playSound(fragment.getActivity(), R.raw.eat_3);
        }

        // Common for all eats:
        view.setVisibility(View.INVISIBLE);

        if (type == 0) {        //// eat normal bug
            fragment.bugAlive = false;
            // The three outcomes heal 3, 4 or 5 HP, each with its own caption. With maxHp 85 and
            // hp 83, a +5 result sets hp to 85.
            int eventNumber = fragment.random.nextInt(3);
            fragment.eventText.setTextColor(fragment.r().getColor(R.color.lightGreen));
            fragment.hpText.setTextColor(fragment.r().getColor(R.color.lightGreen));
            fragment.hpText.setVisibility(View.VISIBLE);
            if (eventNumber == 0) {
                fragment.eventText.setText(fragment.a(R.string.tasty3));
                fragment.hpText.setText("+ 3 HP");
                // Healing is applied only while hp is below maxHp, and goes no higher than maxHp.
                // The label still shows the amount at full hp.
                if (fragment.hp < fragment.maxHp) {
                    fragment.hp = Math.min(fragment.hp + 3, fragment.maxHp);
                    fragment.updateHpBar();
                }
            } else if (eventNumber == 1) {
                fragment.eventText.setText(fragment.a(R.string.tasty2));
                fragment.hpText.setText("+ 4 HP");
                if (fragment.hp < fragment.maxHp) {
                    fragment.hp = Math.min(fragment.hp + 4, fragment.maxHp);
                    fragment.updateHpBar();
                }
            } else if (eventNumber == 2) {
                fragment.eventText.setText(fragment.a(R.string.tasty1));
                fragment.hpText.setText("+ 5 HP");
                if (fragment.hp < fragment.maxHp) {
                    fragment.hp = Math.min(fragment.hp + 5, fragment.maxHp);
                    fragment.updateHpBar();
                }
            }
            // Counted even at full health; challengeEatenBugs feeds challenge 0 and statEatBugs
            // the eater achievement at 50.
            MainActivity.challengeEatenBugs++;
            MainActivity.statEatBugs++;
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("challengeEatenBugs", MainActivity.challengeEatenBugs);
            editor.putInt("statEatBugs",MainActivity.statEatBugs);
            editor.apply();
        } else if (type == 1) {         // eat poison
            fragment.poisonAlive = false;
            // Damage of 1, 2 or 3 HP is applied without a lower bound; e.g. hp 2 after a 3 HP
            // poison becomes -1, and the next game-over poll ends the round.
            int eventNumber = fragment.random.nextInt(3);
            fragment.eventText.setTextColor(fragment.r().getColor(R.color.orange));
            fragment.hpText.setTextColor(fragment.r().getColor(R.color.red));
            fragment.hpText.setVisibility(View.VISIBLE);
            if (eventNumber == 0) {
                fragment.eventText.setText(fragment.a(R.string.poison1));
                fragment.hpText.setText("- 1 HP");
                fragment.hp = fragment.hp - 1;
                fragment.updateHpBar();
            } else if (eventNumber == 1) {
                fragment.eventText.setText(fragment.a(R.string.poison2));
                fragment.hpText.setText("- 2 HP");
                fragment.hp = fragment.hp - 2;
                fragment.updateHpBar();
            } else if (eventNumber == 2) {
                fragment.eventText.setText(fragment.a(R.string.poison3));
                fragment.hpText.setText("- 3 HP");
                fragment.hp = fragment.hp - 3;
                fragment.updateHpBar();
            }
            MainActivity.challengeEatenPoison++;
            MainActivity.statEatPoison++;
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("challengeEatenPoison", MainActivity.challengeEatenPoison);
            editor.putInt("statEatPoison", MainActivity.statEatPoison);
            editor.apply();
        } else if (type == 2) {         // eat stinky
            fragment.stinkyAlive = false;
            // Healing needs both the canEatStinky flag and hp below maxHp, so the single point
            // never overshoots. Without healing, hpText is neither updated nor made visible here.
            if (MainActivity.canEatStinky) {
                if (fragment.hp < fragment.maxHp) {
                    fragment.hpText.setTextColor(fragment.r().getColor(R.color.lightGreen));
                    fragment.hpText.setText("+ 1 HP");
                    fragment.hpText.setVisibility(View.VISIBLE);
                    fragment.hp++;
                    fragment.updateHpBar();
                }
            }
            fragment.eventText.setTextColor(fragment.r().getColor(R.color.lightGreen));
            fragment.eventText.setText(fragment.a(R.string.stinky));
            // Counted whether or not it healed; stinky and poison eats together feed the gourmet
            // achievement at 50.
            MainActivity.challengeEatenStinky++;
            MainActivity.statEatStinky++;
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("challengeEatenStinky", MainActivity.challengeEatenStinky);
            editor.putInt("statEatStinky", MainActivity.statEatStinky);
            editor.apply();
        } else if (type == 3) {         // eat golden
            fragment.goldenAlive = false;
            fragment.eventText.setTextColor(fragment.r().getColor(R.color.gold));
            // Same single-point rule as stinky, but without a flag.
            if (fragment.hp < fragment.maxHp) {
                fragment.hpText.setTextColor(fragment.r().getColor(R.color.lightGreen));
                fragment.hpText.setText("+ 1 HP");
                fragment.hpText.setVisibility(View.VISIBLE);
                fragment.hp++;
                fragment.updateHpBar();
            }
            // Gold is saved right away; 30 golden items eaten in total unlock the gold miner
            // achievement.
            MainActivity.gold++;
            MainActivity.statEatGolden++;
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("gold", MainActivity.gold);
            editor.putInt("statEatGolden", MainActivity.statEatGolden);
            editor.apply();
            if (fragment.random.nextBoolean()) {
                fragment.eventText.setText(fragment.a(R.string.golden1));
            } else {
                fragment.eventText.setText(fragment.a(R.string.golden2));
            }
        }
        // Runs after the counters above are updated in memory, so both checks see the new values.
        fragment.checkAchievements();
        fragment.checkChallenge();
        fragment.eventText.setVisibility(View.VISIBLE);
        // Started with the fragment and the values 700 and 350 after the caption is made visible.
        new HideOneViewTimer(fragment, 700, 350).start();
    }

            //Spiders
    public static void hitBug(WoodpeckerFragment fragment, View view) {
        if (fragment.random.nextBoolean()) {
            MainActivity.playSound(fragment.getActivity(), R.raw.hit_1);
        } else {
            MainActivity.playSound(fragment.getActivity(), R.raw.hit_2);
        }
        fragment.bugHits++;
        fragment.bounceView(view);
        // On defeat the slot is hidden before the damage chains are rebuilt, so it is not counted
        // among the visible spiders below.
        if (fragment.bugHits == (5 - MainActivity.addHit)) {
            fragment.score += 3;
            fragment.scoreText.setText(fragment.a(R.string.score) + ": " + fragment.score);
            fragment.bugHits = 0;
            view.setVisibility(View.INVISIBLE);
            // removeCallbacks cancels every spider chain, then one new chain is posted per spider
            // still visible. E.g. if three chains were running for two spiders and one is beaten,
            // a single chain of 1 HP per 500 ms remains.
            fragment.hitHandler.removeCallbacks(fragment.spiderDamageTask);
            if (fragment.spiderSlot1.getVisibility() == View.VISIBLE) {
                fragment.hitHandler.postDelayed(fragment.spiderDamageTask, 500);
            }
            if (fragment.spiderSlot2.getVisibility() == View.VISIBLE) {
                fragment.hitHandler.postDelayed(fragment.spiderDamageTask, 500);
            }
            if (fragment.spiderSlot3.getVisibility() == View.VISIBLE) {
                fragment.hitHandler.postDelayed(fragment.spiderDamageTask, 500);
            }

            MainActivity.challengeDefeatSpider++;
            MainActivity.statDefeatSpider++;
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("challengeDefeatSpider", MainActivity.challengeDefeatSpider);
            editor.putInt("statDefeatSpider", MainActivity.statDefeatSpider);
            editor.apply();
            fragment.checkAchievements();
            fragment.checkChallenge();
        }
    }


    /**
     * Compares lifetime statistics with fixed thresholds and unlocks each achievement once: its
     * flag is set and saved the first time, so later calls skip it. One editor collects all
     * changes and is applied at the end, even when nothing changed.
     */
    public final void checkAchievements() {
        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        if (MainActivity.statEatBugs >= 50) {
            if (!MainActivity.achievementEater){
                MainActivity.playSound(getActivity(), R.raw.achievement);
                Toast.makeText(getActivity(), a(R.string.achievRec) + " " + a(R.string.eater), Toast.LENGTH_LONG).show();
                MainActivity.achievementEater = true;
                editor.putBoolean("achievementEater", MainActivity.achievementEater);
            }
        }
        if (MainActivity.statEatGolden >= 30){
            if(!MainActivity.achievementGoldMiner) {
                MainActivity.playSound(getActivity(), R.raw.achievement);
                Toast.makeText(getActivity(), a(R.string.achievRec) + " " + a(R.string.goldMiner), Toast.LENGTH_LONG).show();
                MainActivity.achievementGoldMiner = true;
                editor.putBoolean("achievementGoldMiner",MainActivity.achievementGoldMiner);
            }
        }
        // Poison and stinky eats count together, e.g. 30 + 20 reaches 50.
        if ((MainActivity.statEatStinky + MainActivity.statEatPoison) >= 50){
            if(!MainActivity.achievementGourmet) {
                MainActivity.playSound(getActivity(), R.raw.achievement);
                Toast.makeText(getActivity(), a(R.string.achievRec) + " " + a(R.string.gourmet), Toast.LENGTH_LONG).show();
                MainActivity.achievementGourmet = true;
                editor.putBoolean("achievementGourmet",MainActivity.achievementGourmet);
            }
        }
        if (MainActivity.statDefeatSpider >= 25){
            if(!MainActivity.achievementSpiderExterminator) {
                MainActivity.playSound(getActivity(), R.raw.achievement);
                Toast.makeText(getActivity(), a(R.string.achievRec) + " " + a(R.string.spiderExterminator), Toast.LENGTH_LONG).show();
                MainActivity.achievementSpiderExterminator = true;
                editor.putBoolean("achievementSpiderExterminator",MainActivity.achievementSpiderExterminator);
            }
        }
        if (MainActivity.statDefeatSnake >= 15){
            if(!MainActivity.achievementSnakeFighter) {
                MainActivity.playSound(getActivity(), R.raw.achievement);
                Toast.makeText(getActivity(), a(R.string.achievRec) + " " + a(R.string.snakeFighter), Toast.LENGTH_LONG).show();
                MainActivity.achievementSnakeFighter = true;
                editor.putBoolean("achievementSnakeFighter",MainActivity.achievementSnakeFighter);
            }
        }
        // Depends on statChallengesCompleted, which completeChallenge raises before calling this
        // method.
        if (MainActivity.statChallengesCompleted >= 3){
            if(!MainActivity.achievementChampion) {
                MainActivity.playSound(getActivity(), R.raw.achievement);
                Toast.makeText(getActivity(), a(R.string.achievRec) + " " + a(R.string.champion), Toast.LENGTH_LONG).show();
                MainActivity.achievementChampion = true;
                editor.putBoolean("achievementChampion",MainActivity.achievementChampion);
            }
        }
        editor.apply();
    }

    /**
     * Only the accepted challenge is tested. Counter goals use equality, so they fire on the call
     * where the count reaches the goal exactly; the score goal uses >= against challengeScore,
     * which is raised only at game over.
     */
    public final void checkChallenge() {
        if (MainActivity.challengeAccept) {
            if (MainActivity.chosenChallenge == 0) {
                // E.g. challenge 0 completes when challengeEatenBugs becomes 25.
                if (MainActivity.challengeEatenBugs == 25) {
                    completeChallenge();
                }
            } else if (MainActivity.chosenChallenge == 1) {
                if (MainActivity.challengeEatenStinky == 15) {
                    completeChallenge();
                }
            } else if (MainActivity.chosenChallenge == 2) {
                if (MainActivity.challengeEatenPoison == 15) {
                    completeChallenge();
                }
            } else if (MainActivity.chosenChallenge == 3) {
                if (MainActivity.challengeDefeatSpider == 12) {
                    completeChallenge();
                }
            } else if (MainActivity.chosenChallenge == 4) {
                if (MainActivity.challengeDefeatSnake == 8) {
                    completeChallenge();
                }
            } else if (MainActivity.chosenChallenge == 5) {
                if (MainActivity.challengeScore >= 1500) {
                    completeChallenge();
                }
            }
        }
    }

    /**
     * Rewards 10 gold, marks the challenge done and no longer accepted, so checkChallenge ignores
     * further progress until one is accepted again, and counts it toward the champion achievement.
     * The challenge counters are left as they are.
     */
    public final void completeChallenge() {

        MainActivity.playSound(getActivity(), R.raw.challenge);
        Toast.makeText(getActivity(), a(R.string.chalComplete), Toast.LENGTH_SHORT).show();
        MainActivity.gold += 10;
        MainActivity.challengeDone = true;
        MainActivity.challengeAccept = false;
        MainActivity.statChallengesCompleted++;
        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        editor.putInt("gold", MainActivity.gold);
        editor.putBoolean("challengeAccept", MainActivity.challengeAccept);
        editor.putBoolean("challengeDone", MainActivity.challengeDone);
        editor.putInt("statChallengesComleted", MainActivity.statChallengesCompleted);
        editor.apply();
        checkAchievements();
    }

    /**
     * One spider damage step: 1 HP lost, a red label shown and hidden after 400 ms, and the task
     * posted again 500 ms later. Each separate post is its own chain, so the damage rate grows
     * with the number of chains.
     */
    public Runnable spiderDamageTask = new Runnable() {
        public void run() {
            hp = hp - 1;
            updateHpBar();
            hpText.setText("- 1 HP");
            hpText.setTextColor(r().getColor(R.color.red));
            hpText.setVisibility(View.VISIBLE);
            // Reposting itself keeps the chain alive; it ends only through removeCallbacks in
            // hitBug, the game-over task or onDestroy.
            hitHandler.postDelayed(spiderDamageTask, 500);
            CountDownTimer countDownTimer4 = new CountDownTimer(400, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    hpText.setVisibility(View.INVISIBLE);
                }
            };
            countDownTimer4.start();
        }
    };
    /**
     * Same pattern as the spider task with 5 HP per step, i.e. 10 HP per second per chain; a
     * single snake empties a full 85 HP in 17 steps, about 8.5 seconds.
     */
    public Runnable snakeDamageTask = new Runnable() {
        public void run() {
            hp = hp - 5;
            updateHpBar();
            hpText.setText("- 5 HP");
            hpText.setTextColor(r().getColor(R.color.red));
            hpText.setVisibility(View.VISIBLE);
            snakeHandler.postDelayed(snakeDamageTask, 500);
            CountDownTimer countDownTimer3 = new CountDownTimer(400, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    hpText.setVisibility(View.INVISIBLE);
                }
            };
            countDownTimer3.start();
        }
    };
    /**
     * Created with the no-argument constructor, so each is bound to the looper of the thread that
     * constructs the fragment. Separate handlers let spider, snake and game-over callbacks be
     * removed independently.
     */
    public Handler hitHandler = new Handler();
    public Handler snakeHandler = new Handler();
    public Handler gameOverHandler = new Handler();
    /**
     * Polls hp every 1000 ms from the first peck. At zero or below it shows the result dialog,
     * folds the score into MainActivity's totals, checks the score challenge and stops both damage
     * chains; it does not post itself again, so polling ends with the round.
     */
    public Runnable gameOverCheckTask = new Runnable() {
        @Override
        public void run() {
            // Because the check runs once per second, hp may be well below zero when it fires,
            // e.g. after two snake steps within the same second.
            if (hp <= 0) {
                // Stop game and show Game Over screen
                MainActivity.playSound(getActivity(), R.raw.game_over);
                View gameOverView = LayoutInflater.from(getContext()).inflate(R.layout.gameover, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                dialogBuilder.setView(gameOverView);
                TextView txtScore = gameOverView.findViewById(R.id.txtResScore);
                txtScore.setText(String.valueOf(score));
                LinearLayout layoutL = gameOverView.findViewById(R.id.layout_gameover);
                // The inner layout starts hidden and is handed to ShowLayoutTimer with the values
                // 1200 and 600.
                layoutL.setVisibility(View.GONE);

                ImageView imgReplay = gameOverView.findViewById(R.id.imgReplay);
                ImageView imgClose = gameOverView.findViewById(R.id.imgClose);
                ImageView imgPlay = gameOverView.findViewById(R.id.imgPlay);
                // Not cancelable, so the dialog can only be left through the three image
                // listeners.
                dialogBuilder.setCancelable(false);
                AlertDialog dialog = dialogBuilder.create();
                new ShowLayoutTimer(WoodpeckerFragment.this, 1200, 600, layoutL).start();

                imgReplay.setOnClickListener(new RestartClickListener(WoodpeckerFragment.this, dialog));
                imgClose.setOnClickListener(new ExitClickListener(WoodpeckerFragment.this, dialog));
                imgPlay.setOnClickListener(new NewGameClickListener(WoodpeckerFragment.this, dialog));
                // A transparent window background lets the inflated layout show without the
                // default dialog background behind it.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                // challengeScore accumulates across rounds and is what challenge 5 compares with
                // 1500; e.g. rounds of 800 and 750 reach 1550 and complete it at the second game
                // over if that challenge is accepted.
                MainActivity.challengeScore += score;
                MainActivity.allScore += score;
                MainActivity.statAllGame++;

                SharedPreferences.Editor editor = MainActivity.prefs.edit();
                // maxScore is written only when beaten, so a lower score leaves the stored best
                // unchanged.
                if (score > MainActivity.maxScore){
                    MainActivity.maxScore = score;
                    editor.putInt("maxScore",MainActivity.maxScore);
                }
                editor.putInt("challengeScore", MainActivity.challengeScore);
                editor.putInt("allScore",MainActivity.allScore);
                editor.putInt("statAllGame", MainActivity.statAllGame);
                editor.apply();

                // Called after challengeScore is updated so the score challenge counts this round.
                checkChallenge();

                // Stops damage once the round is over; since the game-over task is not posted
                // again, no later hp change is checked.
                hitHandler.removeCallbacks(spiderDamageTask);
                snakeHandler.removeCallbacks(snakeDamageTask);
            } else {
                gameOverHandler.postDelayed(this, 1000);  // check again after 1s.
            }
        }
    };


    @Override
    public void onDestroy() {
        // Drops pending spider and snake damage callbacks and the game-over poll.
        super.onDestroy();
        // The damage tasks post themselves again, so without these removals the handlers would
        // keep running them after the fragment is destroyed.
        hitHandler.removeCallbacks(spiderDamageTask);
        snakeHandler.removeCallbacks(snakeDamageTask);
        gameOverHandler.removeCallbacks(gameOverCheckTask);
    }
}
