package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Menu screen that leads to the game, the improvements shop and the challenge screen. Each button
 * swaps its own new fragment into main_container.
 */
public class GameMenuFragment extends Fragment {

    public GameMenuFragment(){}
    /**
     * Static and never assigned in this class, so it stays null unless set from outside.
     */
    public static Integer treeIndex;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After the base call, this screen sets all three shared header views itself.
        // MainMenuFragment sets them the other way, so every screen has to set all three.
        super.onActivityCreated(savedInstanceState);
        //Change back button and score name visibility
        MainActivity.appNameText.setVisibility(View.INVISIBLE);
        MainActivity.scoreNameText.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.VISIBLE);
        //Getting play button
        Button play = getActivity().findViewById(R.id.btnPlay);
        //Creating listener for play button
        play.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View view) {
            //Play sound at click
            MainActivity.playSound(getActivity(), R.raw.click);
            //Creating Game object
            Fragment game = new WoodpeckerFragment();
            //Starting game
            FragmentTransaction trans = MainActivity.fragmentManager.beginTransaction();
            // A new WoodpeckerFragment is built on every click, so each tap gives the transaction
            // its own instance. The three calls run on one transaction object in this order.
            trans.addToBackStack(null);
            trans.replace(R.id.main_container, game);
            trans.commit();
            }
        });
        //Getting improvements button
        Button improvements = getActivity().findViewById(R.id.btnImprovements);
        //Creating listener for improvements button
        improvements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Play sound at click
                MainActivity.playSound(getActivity(), R.raw.click);
                //Creating Improvements object
                Fragment improvements = new ImprovementsFragment();
                //Starting improvements
                FragmentTransaction trans = MainActivity.fragmentManager.beginTransaction();
                trans.addToBackStack(null);
                trans.replace(R.id.main_container, improvements);
                trans.commit();
            }
        });
        //Getting challenge button
        Button challenge = getActivity().findViewById(R.id.btnChallenge);
        //Creating listener for challenge button
        challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Play sound at click
                MainActivity.playSound(getActivity(), R.raw.click);
                //Creating challenge object
                Fragment challenge = new ChallengeFragment();
                //Starting challenge
                FragmentTransaction trans = MainActivity.fragmentManager.beginTransaction();
                trans.addToBackStack(null);
                trans.replace(R.id.main_container, challenge);
                trans.commit();
            }
        });
        //Getting ad banner
        AdView adView = getActivity().findViewById(R.id.adViewGameMenu);
        //Creating request for ad
        AdRequest adRequest = new AdRequest.Builder().build();
        //Loading ad
        adView.loadAd(adRequest);
    }

    /**
     * Only inflates the layout. All button lookups, listeners and the ad request are in
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View rootView = inflater.inflate(R.layout.fragment_game_menu, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
