/*
 * Lets the player browse six woodpecker skins, buy the locked ones with gold and pick the one in
 * use. The arrow buttons move the local index selected between 1 and 6. The use button either
 * selects an owned skin or spends 50 gold to unlock and select a locked one, and updateButtons
 * then redraws the image, cost label and button to match. Ownership flags, gold and the chosen
 * skin live in static fields of MainActivity and are written to MainActivity.prefs on every
 * change, so other screens read the same values. Views must be bound in onActivityCreated before
 * any listener or updateButtons runs.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AppearanceFragment extends Fragment {

    /**
     * These views are bound in onActivityCreated from the activity's hierarchy and stay null until
     * then, so updateButtons must not be called earlier.
     */
    public ImageView skinImage;
    public TextView costText;
    public Button useButton;
    public ImageButton leftButton;
    public ImageButton rightButton;

    /**
     * Host activity captured in onAttach and used as the context for sounds and toasts.
     */
    public MainActivity mainActivity;
    /**
     * Skin index on screen, 1 to 6. It starts at the skin in use when the fragment object is
     * created and changes only through the arrows, so browsing leaves chosenAppearance untouched
     * until use is pressed.
     */
    public int selected = MainActivity.chosenAppearance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passes false so the inflated view is not attached to the container here; the fragment
     * manager adds the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_appearance, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a typed reference only when the host is a MainActivity; for any other host
        // mainActivity stays null.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Looks views up through getActivity() because by this point the fragment's layout is
        // attached to the activity. Views are bound first, then listeners, then an initial
        // updateButtons so the screen matches the stored state, and last the banner ad is
        // requested.
        super.onActivityCreated(savedInstanceState);
        skinImage = getActivity().findViewById(R.id.imgWoodpeckerSkin);
        leftButton = getActivity().findViewById(R.id.btnLeft);
        rightButton = getActivity().findViewById(R.id.btnRight);
        useButton = getActivity().findViewById(R.id.btnUse);
        costText = getActivity().findViewById(R.id.txtSkinCost);
        // Left arrow stops at skin 1. From 2, one press shows 1, and a further press does nothing
        // and plays no sound.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected != 1) {
                    MainActivity.playSound(mainActivity, R.raw.click);
                    selected--;
                    updateButtons();
                }
            }
        });
        // Mirror of the left arrow, stopping at skin 6.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected != 6) {
                    MainActivity.playSound(mainActivity, R.raw.click);
                    selected++;
                    updateButtons();
                }
            }
        });
        // Every branch follows one pattern per skin: if the skin is already in use nothing
        // happens, an owned skin is just selected, a locked skin with under 50 gold shows a
        // message, and otherwise the skin is bought. Example: with gold 70 and skin 3 locked, gold
        // becomes 20, appearance3 becomes true, skin 3 becomes chosen and all three values are
        // stored.
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One editor collects all writes of this click so they are applied together at the
                // end.
                SharedPreferences.Editor editor = MainActivity.prefs.edit();
                // Skin 1 is always owned, so it is only chosen and stored.
                if (selected == 1) {
                    // Pressing use on the skin already in use changes nothing and plays no sound.
                    if (MainActivity.chosenAppearance != 1) {
                        MainActivity.playSound(mainActivity, R.raw.click);
                        MainActivity.chosenAppearance = selected;
                        editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                    }
                } else if (selected == 2) {
                    if (MainActivity.appearance2) {
                        if (MainActivity.chosenAppearance != 2) {
                            MainActivity.playSound(mainActivity, R.raw.click);
                            MainActivity.chosenAppearance = selected;
                            editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        }
                    } else if (MainActivity.gold < 50) {
                        Toast.makeText(mainActivity, getString(R.string.noGold), Toast.LENGTH_SHORT).show();
                    } else {
                        // Flag, balance and selection change in memory first, then each is put
                        // into the editor under its own key, so the stored copy matches after
                        // apply.
                        MainActivity.playSound(mainActivity, R.raw.purchase);
                        MainActivity.gold -= 50;
                        MainActivity.appearance2 = true;
                        MainActivity.chosenAppearance = selected;
                        editor.putInt("gold", MainActivity.gold);
                        editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        editor.putBoolean("appearance2", MainActivity.appearance2);
                        Toast.makeText(mainActivity, getString(R.string.purchased), Toast.LENGTH_SHORT).show();
                    }
                } else if (selected == 3) {
                    if (MainActivity.appearance3) {
                        if (MainActivity.chosenAppearance != 3) {
                            MainActivity.playSound(mainActivity, R.raw.click);
                            MainActivity.chosenAppearance = selected;
                            editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        }
                    } else if (MainActivity.gold < 50) {
                        Toast.makeText(mainActivity, getString(R.string.noGold), Toast.LENGTH_SHORT).show();
                    } else {
                        MainActivity.playSound(mainActivity, R.raw.purchase);
                        MainActivity.gold -= 50;
                        MainActivity.appearance3 = true;
                        MainActivity.chosenAppearance = selected;
                        editor.putInt("gold", MainActivity.gold);
                        editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        editor.putBoolean("appearance3", MainActivity.appearance3);
                        Toast.makeText(mainActivity, getString(R.string.purchased), Toast.LENGTH_SHORT).show();
                    }
                } else if (selected == 4) {
                    if (MainActivity.appearance4) {
                        if (MainActivity.chosenAppearance != 4) {
                            MainActivity.playSound(mainActivity, R.raw.click);
                            MainActivity.chosenAppearance = selected;
                            editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        }
                    } else if (MainActivity.gold < 50) {
                        Toast.makeText(mainActivity, getString(R.string.noGold), Toast.LENGTH_SHORT).show();
                    } else {
                        MainActivity.playSound(mainActivity, R.raw.purchase);
                        MainActivity.gold -= 50;
                        MainActivity.appearance4 = true;
                        MainActivity.chosenAppearance = selected;
                        editor.putInt("gold", MainActivity.gold);
                        editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        editor.putBoolean("appearance4", MainActivity.appearance4);
                        Toast.makeText(mainActivity, getString(R.string.purchased), Toast.LENGTH_SHORT).show();
                    }
                } else if (selected == 5) {
                    if (MainActivity.appearance5) {
                        if (MainActivity.chosenAppearance != 5) {
                            MainActivity.playSound(mainActivity, R.raw.click);
                            MainActivity.chosenAppearance = selected;
                            editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        }
                    } else if (MainActivity.gold < 50) {
                        Toast.makeText(mainActivity, getString(R.string.noGold), Toast.LENGTH_SHORT).show();
                    } else {
                        MainActivity.playSound(mainActivity, R.raw.purchase);
                        MainActivity.gold -= 50;
                        MainActivity.appearance5 = true;
                        MainActivity.chosenAppearance = selected;
                        editor.putInt("gold", MainActivity.gold);
                        editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        editor.putBoolean("appearance5", MainActivity.appearance5);
                        Toast.makeText(mainActivity, getString(R.string.purchased), Toast.LENGTH_SHORT).show();
                    }
                } else if (selected == 6) {
                    if (MainActivity.appearance6) {
                        if (MainActivity.chosenAppearance != 6) {
                            MainActivity.playSound(mainActivity, R.raw.click);
                            MainActivity.chosenAppearance = selected;
                            editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        }
                    } else if (MainActivity.gold < 50) {
                        Toast.makeText(mainActivity, getString(R.string.noGold), Toast.LENGTH_SHORT).show();
                    } else {
                        MainActivity.playSound(mainActivity, R.raw.purchase);
                        MainActivity.gold -= 50;
                        MainActivity.appearance6 = true;
                        MainActivity.chosenAppearance = selected;
                        editor.putInt("gold", MainActivity.gold);
                        editor.putInt("chosenAppearance", MainActivity.chosenAppearance);
                        editor.putBoolean("appearance6", MainActivity.appearance6);
                        Toast.makeText(mainActivity, getString(R.string.purchased), Toast.LENGTH_SHORT).show();
                    }
                }
                // apply runs even when no branch put anything, in which case nothing new is
                // written. updateButtons then shows the new state; for example, a skin just bought
                // turns into a disabled used button.
                editor.apply();
                updateButtons();
            }
        });
        updateButtons();
        AdView adView = getActivity().findViewById(R.id.adViewAppearance);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Redraws the screen for the skin at index selected; a value outside 1 to 6 leaves the views
     * unchanged. The cost label reads available in green when the skin is owned and cost: 50 in
     * dark green when it is not. The button has three states: disabled used in green for the skin
     * in use, enabled use for an owned skin, and enabled buy in orange for a locked one.
     */
    public final void updateButtons() {
        // Skin 1 has no ownership flag, so it always reads as available and its button is only
        // ever used or use.
        if (selected == 1) {
            skinImage.setBackground(getResources().getDrawable(R.drawable.woodpecker_1));
            costText.setText(getText(R.string.available));
            costText.setTextColor(getResources().getColor(R.color.green));
            if (MainActivity.chosenAppearance == 1) {
                useButton.setEnabled(false);
                useButton.setText(getString(R.string.used));
                useButton.setBackgroundColor(getResources().getColor(R.color.green));
            } else {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.use));
                useButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        } else if (selected == 2) {
            // The branches for skins 2 to 6 are identical apart from the drawable and the
            // ownership flag they read.
            skinImage.setBackground(getResources().getDrawable(R.drawable.woodpecker_2));
            if (MainActivity.appearance2) {
                costText.setText(getText(R.string.available));
                costText.setTextColor(getResources().getColor(R.color.green));
            } else {
                // The 50 shown here is the same amount the use button deducts.
                costText.setText(getText(R.string.cost) + ": 50");
                costText.setTextColor(getResources().getColor(R.color.darkGreen));
            }
            // The in-use check comes before the ownership check, so the chosen skin always shows
            // the disabled state.
            if (MainActivity.chosenAppearance == 2) {
                useButton.setEnabled(false);
                useButton.setText(getString(R.string.used));
                useButton.setBackgroundColor(getResources().getColor(R.color.green));
            } else if (MainActivity.appearance2) {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.use));
                useButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.buy));
                useButton.setBackgroundColor(getResources().getColor(R.color.orange));
            }
        } else if (selected == 3) {
            skinImage.setBackground(getResources().getDrawable(R.drawable.woodpecker_3));
            if (MainActivity.appearance3) {
                costText.setText(getText(R.string.available));
                costText.setTextColor(getResources().getColor(R.color.green));
            } else {
                costText.setText(getText(R.string.cost) + ": 50");
                costText.setTextColor(getResources().getColor(R.color.darkGreen));
            }
            if (MainActivity.chosenAppearance == 3) {
                useButton.setEnabled(false);
                useButton.setText(getString(R.string.used));
                useButton.setBackgroundColor(getResources().getColor(R.color.green));
            } else if (MainActivity.appearance3) {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.use));
                useButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.buy));
                useButton.setBackgroundColor(getResources().getColor(R.color.orange));
            }
        } else if (selected == 4) {
            skinImage.setBackground(getResources().getDrawable(R.drawable.woodpecker_4));
            if (MainActivity.appearance4) {
                costText.setText(getText(R.string.available));
                costText.setTextColor(getResources().getColor(R.color.green));
            } else {
                costText.setText(getText(R.string.cost) + ": 50");
                costText.setTextColor(getResources().getColor(R.color.darkGreen));
            }
            if (MainActivity.chosenAppearance == 4) {
                useButton.setEnabled(false);
                useButton.setText(getString(R.string.used));
                useButton.setBackgroundColor(getResources().getColor(R.color.green));
            } else if (MainActivity.appearance4) {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.use));
                useButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.buy));
                useButton.setBackgroundColor(getResources().getColor(R.color.orange));
            }
        } else if (selected == 5) {
            skinImage.setBackground(getResources().getDrawable(R.drawable.woodpecker_5));
            if (MainActivity.appearance5) {
                costText.setText(getText(R.string.available));
                costText.setTextColor(getResources().getColor(R.color.green));
            } else {
                costText.setText(getText(R.string.cost) + ": 50");
                costText.setTextColor(getResources().getColor(R.color.darkGreen));
            }
            if (MainActivity.chosenAppearance == 5) {
                useButton.setEnabled(false);
                useButton.setText(getString(R.string.used));
                useButton.setBackgroundColor(getResources().getColor(R.color.green));
            } else if (MainActivity.appearance5) {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.use));
                useButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.buy));
                useButton.setBackgroundColor(getResources().getColor(R.color.orange));
            }
        } else if (selected == 6) {
            skinImage.setBackground(getResources().getDrawable(R.drawable.woodpecker_6));
            if (MainActivity.appearance6) {
                costText.setText(getText(R.string.available));
                costText.setTextColor(getResources().getColor(R.color.green));
            } else {
                costText.setText(getText(R.string.cost) + ": 50");
                costText.setTextColor(getResources().getColor(R.color.darkGreen));
            }
            if (MainActivity.chosenAppearance == 6) {
                useButton.setEnabled(false);
                useButton.setText(getString(R.string.used));
                useButton.setBackgroundColor(getResources().getColor(R.color.green));
            } else if (MainActivity.appearance6) {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.use));
                useButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                useButton.setEnabled(true);
                useButton.setText(getString(R.string.buy));
                useButton.setBackgroundColor(getResources().getColor(R.color.orange));
            }
        }
    }
}
