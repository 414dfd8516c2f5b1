/*
 * Hosts the game's screens. On creation it loads saved progress, statistics, challenge,
 * achievement and appearance values from the "PREFS" preferences into static fields, sets up the
 * toolbar with back and sound buttons, and shows the main menu fragment. The only value this class
 * writes back is the sound setting, saved each time the sound button is tapped. playSound checks
 * that setting before it plays a clip. The toolbar back button and system back both go through
 * BackNavigation.navigateBack, followed by a click sound. Because the state is static, it outlives
 * this activity instance and is shared across the process.
 */
package com.app.sim_woodpecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.MainMenuFragment;

public class MainActivity extends AppCompatActivity {

    /**
     * Until onCreate runs, these hold the Java defaults false and 0, not the preference defaults
     * such as chosenAppearance 1.
     */
    public static boolean soundOn, canEatStinky, challengeAccept, challengeDone, achievementEater, achievementGourmet, achievementGoldMiner;
    public static boolean achievementSnakeFighter, achievementSpiderExterminator, achievementChampion, appearance2, appearance3, appearance4, appearance5, appearance6;
    public static int allScore, gold, maxScore, addHP, addEnergy, addHit, chosenChallenge, statEatBugs, statEatStinky, statEatPoison, statEatGolden;
    public static int statDefeatSpider, statDefeatSnake, statChallengesCompleted, challengeDay, challengeEatenBugs, challengeEatenStinky, challengeEatenPoison, challengeDefeatSpider, challengeDefeatSnake, challengeScore;
    public static int statAllGame, chosenAppearance;
    /**
     * Refers to the clip most recently started by playSound, and is cleared to null whenever a
     * clip finishes.
     */
    public static MediaPlayer soundPlayer;
    /**
     * Assigned in onCreate, so code that reads it before then sees null.
     */
    public static SharedPreferences prefs;
    /**
     * Set in onCreate. R.id.main_container is the container where the main menu fragment is
     * placed.
     */
    public static FragmentManager fragmentManager;
    public static TextView appNameText;
    public static TextView scoreNameText;
    public static ImageButton backButton;
    public static ImageButton soundButton;
    public Toolbar toolbar;

    /**
     * Does nothing when sound is off. Otherwise each call creates a new player for the raw
     * resource soundId and starts it at once. The completion listener resets and releases that
     * player and clears soundPlayer, so a finished clip holds no player resources.
     */
    public static void playSound(Context context, Integer soundId) {
        if (soundOn) {
            soundPlayer = MediaPlayer.create(context, soundId);
            MainActivity.soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    MainActivity.soundPlayer = null;
                }
            });
            soundPlayer.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Every value is read with a default, so a fresh install starts with 0 gold, sound on,
        // every statistic and challenge counter at 0, and every achievement false.
        MainActivity.prefs = getSharedPreferences("PREFS", MODE_PRIVATE); //some loads
        gold = prefs.getInt("gold", 0); //0 is default
        soundOn = prefs.getBoolean("soundOn", true);
        statAllGame = prefs.getInt("statAllGame", 0);
        allScore = prefs.getInt("allScore", 0);
        maxScore = prefs.getInt("maxScore", 0);
        statEatBugs = prefs.getInt("statEatBugs", 0); //Statistic's
        statEatStinky = prefs.getInt("statEatStinky", 0);
        statEatPoison = prefs.getInt("statEatPoison", 0);
        statEatGolden = prefs.getInt("statEatGolden", 0);
        statDefeatSpider = prefs.getInt("statDefeatSpider", 0);
        statDefeatSnake = prefs.getInt("statDefeatSnake", 0);
        statChallengesCompleted = prefs.getInt("statChallengesComleted", 0);
        addHP = prefs.getInt("addHP", 0);
        addEnergy = prefs.getInt("addEnergy", 0);
        addHit = prefs.getInt("addHit", 0);
        canEatStinky = prefs.getBoolean("canEatStinky", false);
        chosenChallenge = prefs.getInt("chosenChallenge", 0);
        challengeDay = prefs.getInt("challengeDay", 0);
        challengeAccept = prefs.getBoolean("challengeAccept", false);
        challengeDone = prefs.getBoolean("challengeDone", false);
        challengeEatenBugs = prefs.getInt("challengeEatenBugs", 0);
        challengeEatenStinky = prefs.getInt("challengeEatenStinky", 0);
        challengeEatenPoison = prefs.getInt("challengeEatenPoison", 0);
        challengeDefeatSpider = prefs.getInt("challengeDefeatSpider", 0);
        challengeDefeatSnake = prefs.getInt("challengeDefeatSnake", 0);
        challengeScore = prefs.getInt("challengeScore", 0);
        achievementEater = prefs.getBoolean("achievementEater", false);
        achievementGourmet = prefs.getBoolean("achievementGourmet", false);
        achievementGoldMiner = prefs.getBoolean("achievementGoldMiner", false);
        achievementSnakeFighter = prefs.getBoolean("achievementSnakeFighter", false);
        achievementSpiderExterminator = prefs.getBoolean("achievementSpiderExterminator", false);
        achievementChampion = prefs.getBoolean("achievementChampion", false);
        // Appearance 1 is chosen by default, and appearances 2 to 6 start as false.
        chosenAppearance = prefs.getInt("chosenAppearance", 1);
        prefs.getBoolean("appearance1", true);
        appearance2 = prefs.getBoolean("appearance2", false);
        appearance3 = prefs.getBoolean("appearance3", false);
        appearance4 = prefs.getBoolean("appearance4", false);
        appearance5 = prefs.getBoolean("appearance5", false);
        appearance6 = prefs.getBoolean("appearance6", false);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar); //Create toolbar
        appNameText = findViewById(R.id.txtAppName); // and bit of TextFields
        appNameText.setText(getString(R.string.app_name));
        scoreNameText = findViewById(R.id.txtScName);
        scoreNameText.setText(getString(R.string.app_name));
        backButton = findViewById(R.id.btnBack); //Now ImageButtons
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls this activity's onBackPressed, so the toolbar button also navigates back
                // and plays the click, just like system back.
                onBackPressed();
            }
        });
        soundButton = findViewById(R.id.btnSound);
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips soundOn and swaps the icon to match. The new value is then saved with
                // apply, which writes asynchronously and does not block the tap.
                if (soundOn) {
                    soundButton.setBackground(getResources().getDrawable(R.drawable.ic_sound_off));
                    soundOn = false;
                } else {
                    soundButton.setBackground(getResources().getDrawable(R.drawable.ic_sound_on));
                    soundOn = true;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("soundOn", soundOn);
                editor.apply();
            }
        });
        // Sets the first icon from the loaded setting, because the listener only changes it on
        // taps.
        if (soundOn) {
            soundButton.setBackground(getResources().getDrawable(R.drawable.ic_sound_on));
        } else {
            soundButton.setBackground(getResources().getDrawable(R.drawable.ic_sound_off));
        }
        MainMenuFragment mainFragment = new MainMenuFragment(); //Show main menu at start
        fragmentManager = getSupportFragmentManager(); //init an object for change fragments
        // A recreated activity gets its screens back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); //begin the transaction of actually changing fragments!
            // replace removes any fragment already in main_container before adding the menu.
            fragmentTransaction.replace(R.id.main_container, mainFragment);
            fragmentTransaction.commit();
        }
        // Creates the analytics singleton if it does not yet exist. The returned instance is not
        // kept.
        FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onBackPressed() {
        // Hands the screen change to BackNavigation and does not call the default back behaviour.
        // The click sound that follows is skipped when sound is off.
        BackNavigation.navigateBack();
        playSound(MainActivity.this, R.raw.click);
    }
}
