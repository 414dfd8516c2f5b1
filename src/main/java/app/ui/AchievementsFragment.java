/*
 * Achievements and stats screen built from MainActivity's static flags and counters.
 * onActivityCreated creates the adapter over the static achievements list and fills each stats
 * label with its counter. It then wires two tab buttons and clicks the achievements tab once, so
 * the screen opens on that tab. The achievements tab clears the list and rebuilds it through
 * checkAchievements, which calls addAchievement once for each set flag. The stats tab hides the
 * list views and shows the stats layout, and switchTab restyles both buttons on every switch.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;

import java.util.ArrayList;
import java.util.List;

public class AchievementsFragment extends Fragment {

    public RecyclerView achievementsList;
    public AchievementAdapter adapter;
    /**
     * The list is static, so it outlives any one fragment and is shared by all instances. The
     * achievements tab clears it before each rebuild so entries do not pile up.
     */
    public static List<Achievement> achievements = new ArrayList<Achievement>();
    public Button achievementsButton;
    public Button statsButton;
    public TextView noAchievementsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_achievements, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The adapter must already exist, so this only works after onActivityCreated has created it.
     */
    public final void addAchievement(String title, String description) {

        Achievement newAchievement = new Achievement();
        newAchievement.title = title;
        newAchievement.description = description;
        achievements.add(newAchievement);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds entries in a fixed order, one for each set flag, and never clears the list first, so
     * callers must clear it beforehand. For example, with only the eater and champion flags set,
     * the list gets two entries and the list view is shown.
     */
    public final void checkAchievements() {

        if (MainActivity.achievementEater) {
            addAchievement(a(R.string.eater) , a(R.string.descEater));
        }

        if (MainActivity.achievementGoldMiner) {
            addAchievement(a(R.string.goldMiner) , a(R.string.descGoldMiner));
        }

        if (MainActivity.achievementGourmet) {
            addAchievement(a(R.string.gourmet) , a(R.string.descGourmet));
        }

        if (MainActivity.achievementSpiderExterminator) {
            addAchievement(a(R.string.spiderExterminator) , a(R.string.descSpiderExterminator));
        }

        if (MainActivity.achievementSnakeFighter) {
            addAchievement(a(R.string.snakeFighter) , a(R.string.descSnakeFighter));
        }

        if (MainActivity.achievementChampion) {
            addAchievement(a(R.string.champion) , a(R.string.descChampion));
        }

        // Only one of the two views is made visible here and neither is hidden. The stats tab
        // hides both so that switching back starts from hidden views.
        if (achievements.size() < 1) {
            noAchievementsText.setVisibility(View.VISIBLE);
        } else {
            achievementsList.setVisibility(View.VISIBLE);
        }




    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MainActivity.appNameText.setVisibility(View.INVISIBLE);
        MainActivity.scoreNameText.setVisibility(View.VISIBLE);
        MainActivity.backButton.setVisibility(View.VISIBLE);

        // The adapter must exist before the performClick at the end, because checkAchievements
        // reaches addAchievement, which notifies the adapter.
        adapter = new AchievementAdapter(achievements, getContext());


        achievementsList = getActivity().findViewById(R.id.recviewAchiev);
        achievementsList.setLayoutManager(new LinearLayoutManager(getContext()));
        achievementsList.setAdapter(adapter);

        achievementsButton = getActivity().findViewById(R.id.btnAchievement);
        statsButton = getActivity().findViewById(R.id.btnStats);

        final ScrollView achievementsScroll = getActivity().findViewById(R.id.layout_achievs);
        final LinearLayout statsLayout = getActivity().findViewById(R.id.layout_stats);

        // Each stats label is its string followed by ": " and the counter value, for example a
        // count of 12 ends in ": 12". The values are read only here, so they do not refresh while
        // the fragment stays open.
        TextView txtAllGame = getActivity().findViewById(R.id.txtAllGame);
        txtAllGame.setText(a(R.string.allGame) + ": " + MainActivity.statAllGame);

        TextView txtMaxScore = getActivity().findViewById(R.id.txtMaxScore);
        txtMaxScore.setText(a(R.string.maxScore) + ": " + MainActivity.maxScore);

        TextView txtAllScore = getActivity().findViewById(R.id.txtAllScore);
        txtAllScore.setText(a(R.string.allScore) + ": " + MainActivity.allScore);

        TextView txtAllChallenges = getActivity().findViewById(R.id.txtAllChallenges);
        txtAllChallenges.setText(a(R.string.allChalengesCompleted) + ": " + MainActivity.statChallengesCompleted);

        TextView txtAllEdible = getActivity().findViewById(R.id.txtAllEdible);
        txtAllEdible.setText(a(R.string.allEdible) + ": " + MainActivity.statEatBugs);

        TextView txtAllGolden = getActivity().findViewById(R.id.txtAllGolden);
        txtAllGolden.setText(a(R.string.allGolden) + ": " + MainActivity.statEatGolden);

        TextView txtAllStinky = getActivity().findViewById(R.id.txtAllStinky);
        txtAllStinky.setText(a(R.string.allStinky) + ": " + MainActivity.statEatStinky);

        TextView txtAllPoison = getActivity().findViewById(R.id.txtAllPoison);
        txtAllPoison.setText(a(R.string.allPoison) + ": " + MainActivity.statEatPoison);

        TextView txtAllSpiders = getActivity().findViewById(R.id.txtAllSpiders);
        txtAllSpiders.setText(a(R.string.allSpiders) + ": " + MainActivity.statDefeatSpider);

        TextView txtAllSnakes = getActivity().findViewById(R.id.txtAllSnakes);
        txtAllSnakes.setText(a(R.string.allSnakes) + ": " + MainActivity.statDefeatSnake);

        // This must be assigned before the performClick below, since checkAchievements reads it.
        noAchievementsText = getActivity().findViewById(R.id.txtNoAchiev);




        achievementsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The second argument, the achievements button, is the one disabled, so tapping
                // the tab already shown does nothing.
                switchTab(statsButton, achievementsButton);

                statsLayout.setVisibility(View.INVISIBLE);
                achievementsScroll.setVisibility(View.VISIBLE);
                // Clearing and notifying before the rebuild keeps the adapter's count in step with
                // the emptied list.
                achievements.clear();
                adapter.notifyDataSetChanged();

                checkAchievements();



            }
        });

        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switchTab(achievementsButton, statsButton);

                statsLayout.setVisibility(View.VISIBLE);
                achievementsScroll.setVisibility(View.INVISIBLE);
                // Both list views are hidden here because checkAchievements only ever makes one of
                // them visible.
                achievementsList.setVisibility(View.INVISIBLE);
                noAchievementsText.setVisibility(View.INVISIBLE);



            }
        });

        // performClick runs the listener at once, on this thread, so the achievements tab is
        // filled before the screen first draws.
        achievementsButton.performClick();


    }

    public final void switchTab(Button activeButton, Button inactiveButton) {

        // The second button is disabled and given the outlined background, while the first is
        // re-enabled with a solid dark orange fill, so each tap swaps which tab can be pressed.
        inactiveButton.setEnabled(false);
        inactiveButton.setBackground(r().getDrawable(R.drawable.background_btn_achievement));
        inactiveButton.setTextColor(r().getColor(R.color.darkOrange));

        activeButton.setEnabled(true);
        activeButton.setBackgroundColor(r().getColor(R.color.darkOrange));
        activeButton.setTextColor(r().getColor(R.color.lightYellow));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Achievement defines no equals, so the list never merges duplicates; clearing before each
     * rebuild is what keeps entries unique.
     */
    public static class Achievement {
        public String title;
        public String description;
    }

}
