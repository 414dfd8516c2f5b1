/*
 * Shows one daily challenge out of six kinds, lets the player accept it and displays progress
 * toward its target. On the first setup of a new day it draws a challenge index different from the
 * previous one and clears the accepted and done flags; accepting zeroes six progress counters. All
 * challenge state is static in MainActivity and persisted through MainActivity.prefs, while
 * refreshChallenge only reads that state to set the button, progress line, reward and picture.
 * onActivityCreated must run before onResume calls refreshChallenge, because it binds the views
 * and creates random.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Random;

public class ChallengeFragment extends Fragment {

    public Random random;

    public ImageView challengeImage;
    public TextView descText;
    public TextView rewardText;
    public TextView progressText;
    public Button acceptButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_challenge, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Switches the shared header of MainActivity to its score view and shows the back button
        // while this screen is open.
        MainActivity.appNameText.setVisibility(View.INVISIBLE);
        MainActivity.scoreNameText.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.VISIBLE);
        // refreshChallenge uses this to choose pictures, so it must exist before the first
        // refresh.
        random = new Random();
        challengeImage = getActivity().findViewById(R.id.imgDailyChallenge);
        descText = getActivity().findViewById(R.id.txtDescChallenge);
        rewardText = getActivity().findViewById(R.id.txtReward);
        progressText = getActivity().findViewById(R.id.txtProgress);
        acceptButton = getActivity().findViewById(R.id.btnAccept);
        // Accepting resets every counter at once, not just the one the current challenge uses. It
        // then saves the accepted flag and all six counters and redraws the screen.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.playSound(getActivity(), R.raw.click);
                MainActivity.challengeAccept = true;
                MainActivity.challengeScore = MainActivity.challengeEatenBugs = MainActivity.challengeEatenStinky = MainActivity.challengeEatenPoison = MainActivity.challengeDefeatSnake = MainActivity.challengeDefeatSpider = 0;
                SharedPreferences.Editor editor = MainActivity.prefs.edit();
                editor.putBoolean("challengeAccept", MainActivity.challengeAccept);
                editor.putInt("challengeScore", MainActivity.challengeScore);
                editor.putInt("challengeEatenBugs", MainActivity.challengeEatenBugs);
                editor.putInt("challengeEatenStinky", MainActivity.challengeEatenStinky);
                editor.putInt("challengeEatenPoison", MainActivity.challengeEatenPoison);
                editor.putInt("challengeDefeatSnake", MainActivity.challengeDefeatSnake);
                editor.putInt("challengeDefeatSpider", MainActivity.challengeDefeatSpider);
                editor.apply();
                // Inside the anonymous listener, this refers to the listener, so the fragment is
                // passed as ChallengeFragment.this to the static helper.
                refresh(ChallengeFragment.this);
            }
        });
        Calendar calendar = Calendar.getInstance();
        // Only the day of the month is compared. A stored 15 and today 16 triggers a new
        // challenge, while the 15th of the next month matches a stored 15 and keeps the old one.
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // New day: pick a challenge different from the previous one and reset its state
        if (MainActivity.challengeDay != today) {
            int prev = MainActivity.chosenChallenge;
            // Draws from 0 to 5 until the result differs from prev. Example: with prev 2, draws of
            // 2 and then 4 make challenge 4 the new one.
            while (MainActivity.chosenChallenge == prev) {
                MainActivity.chosenChallenge = random.nextInt(6);
            }
            // Recording and persisting today makes later visits on the same day skip this block
            // and keep the chosen challenge and its flags.
            MainActivity.challengeDay = today;
            MainActivity.challengeAccept = false;
            MainActivity.challengeDone = false;
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            editor.putInt("chosenChallenge", MainActivity.chosenChallenge);
            editor.putInt("challengeDay", MainActivity.challengeDay);
            editor.putBoolean("challengeDone", MainActivity.challengeDone);
            editor.putBoolean("challengeAccept", MainActivity.challengeAccept);
            editor.apply();
        }
        AdView adView = getActivity().findViewById(R.id.adViewChallenge);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public static void refresh(ChallengeFragment challengeFragment) {
        challengeFragment.refreshChallenge();
    }

    @Override
    public void onResume() {
        // Refreshes on each resume, so the screen reflects counters changed elsewhere since it was
        // last shown.
        refreshChallenge();
        super.onResume();
    }

    /**
     * Builds the screen from static challenge state in three steps: button and progress line by
     * the accepted flag, then an override when done, then reward and picture by the chosen
     * challenge.
     */
    public final void refreshChallenge(){
        if (!MainActivity.challengeAccept) {
            acceptButton.setBackground(getResources().getDrawable(R.drawable.background_btn_improvement));
            acceptButton.setText(getString(R.string.accept));
            progressText.setVisibility(View.INVISIBLE);
        } else {
            acceptButton.setBackground(getResources().getDrawable(R.drawable.background_btn_accepted));
            acceptButton.setText(getString(R.string.challengeAccepted));
            acceptButton.setEnabled(false);
            // Each challenge has its own counter and target: 0 is bugs of 25, 1 stinky of 15, 2
            // poison of 15, 3 spider of 12, 4 snake of 8 and 5 score of 1500. Example: challenge 3
            // with challengeDefeatSpider at 5 shows progress: 5/12.
            switch (MainActivity.chosenChallenge) {
                case 0:
                    progressText.setText(getString(R.string.progress) + ": " + MainActivity.challengeEatenBugs + "/25");
                    break;
                case 1:
                    progressText.setText(getString(R.string.progress) + ": " + MainActivity.challengeEatenStinky + "/15");
                    break;
                case 2:
                    progressText.setText(getString(R.string.progress) + ": " + MainActivity.challengeEatenPoison + "/15");
                    break;
                case 3:
                    progressText.setText(getString(R.string.progress) + ": " + MainActivity.challengeDefeatSpider + "/12");
                    break;
                case 4:
                    progressText.setText(getString(R.string.progress) + ": " + MainActivity.challengeDefeatSnake + "/8");
                    break;
                case 5:
                    progressText.setText(getString(R.string.progress) + ": " + MainActivity.challengeScore + "/1500");
                    break;
            }
            progressText.setVisibility(View.VISIBLE);
        }
        // Checked after the accepted branch, so a finished challenge shows complete and hides the
        // progress line whatever the accepted flag says.
        if (MainActivity.challengeDone) {
            acceptButton.setBackground(getResources().getDrawable(R.drawable.background_btn_accepted));
            acceptButton.setText(getString(R.string.challengeComplete));
            acceptButton.setEnabled(false);
            progressText.setVisibility(View.INVISIBLE);
        }
        // Every challenge shows the same reward of 10.
        rewardText.setText(getString(R.string.reward) + ": 10");
        switch (MainActivity.chosenChallenge) {
            case 0:
                // Challenges 0 and 4 draw one of three pictures on each refresh, so the picture
                // can change whenever the screen is redrawn. r is declared in case 0, but its
                // scope is the whole switch block, so case 4 assigns it without a declaration.
                int r = random.nextInt(3);
                if (r == 0) {
                    challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_bug));
                } else if (r == 1) {
                    challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_worm));
                } else if (r == 2) {
                    challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_worm_2));
                }
                descText.setText(getString(R.string.descChallenge1));
                break;
            case 1:
                challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_stinky_bug));
                descText.setText(getString(R.string.descChallenge2));
                break;
            case 2:
                challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_poison_bug));
                descText.setText(getString(R.string.descChallenge3));
                break;
            case 3:
                challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_spider));
                descText.setText(getString(R.string.descChallenge4));
                break;
            case 4:
                r = random.nextInt(3);
                if (r == 0) {
                    challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_snake));
                } else if (r == 1) {
                    challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_snake_2));
                } else {
                    challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_snake_3));
                }
                descText.setText(getString(R.string.descChallenge5));
                break;
            case 5:
                challengeImage.setBackground(getResources().getDrawable(R.drawable.ic_beak));
                descText.setText(getString(R.string.descChallenge6));
                break;
        }
    }
}
