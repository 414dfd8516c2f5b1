package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Start screen. The achievements row and its button both open AchievementsFragment, and the about
 * row and its button both open AboutFragment.
 */
public class MainMenuFragment extends Fragment {

    public MainMenuFragment(){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Of these screens, only this one shows the app name and hides the score name and back
        // button. The other screens switch them back.
        super.onActivityCreated(savedInstanceState);
        //Change back button and score name visibility
        MainActivity.appNameText.setVisibility(View.VISIBLE);
        MainActivity.scoreNameText.setVisibility(View.INVISIBLE);
        MainActivity.backButton.setVisibility(View.INVISIBLE);
        // The mode button opens GameMenuFragment, not the game itself.
        Button play = getActivity().findViewById(R.id.btnWoodpeckerMode);
        //Creating listener for play button
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Play sound at click
                MainActivity.playSound(getActivity(), R.raw.click);
                //Creating game menu object
                Fragment gameMenu = new GameMenuFragment();
                //Starting game menu
                FragmentTransaction trans = MainActivity.fragmentManager.beginTransaction();
                trans.addToBackStack(null);
                trans.replace(R.id.main_container, gameMenu);
                trans.commit();
            }
        });
        //Getting achievements layout
        LinearLayout achievements = getActivity().findViewById(R.id.layout_achievement);
        //Creating listener for achievements layout
        achievements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Play sound at click
                MainActivity.playSound(getActivity(), R.raw.click);
                //Creating Achievements object
                Fragment achievements = new AchievementsFragment();
                //Starting achievements
                FragmentTransaction trans = MainActivity.fragmentManager.beginTransaction();
                trans.addToBackStack(null);
                trans.replace(R.id.main_container, achievements);
                trans.commit();
            }
        });
        //Getting achievements button
        Button achievementsButton = getActivity().findViewById(R.id.btnArchiev);
        //Creating listener for achievements button
        achievementsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Play sound at click
                MainActivity.playSound(getActivity(), R.raw.click);
                //Creating Achievements object
                Fragment achievements = new AchievementsFragment();
                //Starting achievements
                FragmentTransaction trans = MainActivity.fragmentManager.beginTransaction();
                trans.addToBackStack(null);
                trans.replace(R.id.main_container, achievements);
                trans.commit();
            }
        });
        //Getting about layout
        LinearLayout about = getActivity().findViewById(R.id.layout_about);
        //Creating listener for about layout
        about.setOnClickListener(new View.OnClickListener() {
            // Same body as the about button's listener below. A change to one belongs in the
            // other.
            @Override
            public void onClick(View view) {
                //Play sound at click
                MainActivity.playSound(getActivity(), R.raw.click);
                //Creating about object
                Fragment about = new AboutFragment();
                //Starting about
                FragmentTransaction trans = MainActivity.fragmentManager.beginTransaction();
                trans.addToBackStack(null);
                trans.replace(R.id.main_container, about);
                trans.commit();
            }
        });
        //Getting about button
        Button aboutButton = getActivity().findViewById(R.id.btnAbout);
        //Creating listener for about button
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Play sound at click
                MainActivity.playSound(getActivity(), R.raw.click);
                //Creating about object
                Fragment about = new AboutFragment();
                //Starting about
                FragmentTransaction trans = MainActivity.fragmentManager.beginTransaction();
                trans.addToBackStack(null);
                trans.replace(R.id.main_container, about);
                trans.commit();
            }
        });
        //Getting ad banner
        AdView adView = getActivity().findViewById(R.id.adViewMainMenu);
        //Creating request for ads
        AdRequest adRequest = new AdRequest.Builder().build();
        //Loading ad
        adView.loadAd(adRequest);
    }

    /**
     * Only inflates the layout. All lookups and listeners are in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
