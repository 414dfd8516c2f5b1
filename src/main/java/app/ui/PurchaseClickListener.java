package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;

/**
 * Buys the improvement chosen in the fragment for a fixed 30 gold and stores the result in prefs.
 */
public class PurchaseClickListener implements View.OnClickListener{

    public final ImprovementsFragment fragment;

    public PurchaseClickListener(ImprovementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //Checking if player has enough money to purchase this item
        if (MainActivity.gold < 30){
            Toast.makeText(fragment.activity, fragment.a(R.string.noGold), Toast.LENGTH_SHORT).show();
        }
        else {
            //Play purchase sound
            MainActivity.playSound(fragment.activity, R.raw.purchase);
            //Subtract cost from coins
            MainActivity.gold -= 30;
            //Create edit object for shared prefs
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            //Saving gold
            editor.putInt("gold", MainActivity.gold);
            // Gold has already been taken at this point, so an unknown selectedImprovement costs
            // 30 and grants nothing.
            if (fragment.selectedImprovement == 1) {
                //Set can eat stinky to true
                MainActivity.canEatStinky = true;
                //Saving can eat stinky
                editor.putBoolean("canEatStinky", MainActivity.canEatStinky);
            } else if (fragment.selectedImprovement == 2) {
                //Set add hit to 2
                MainActivity.addHit = 2;
                //Saving add hit
                editor.putInt("addHit", MainActivity.addHit);
            } else if (fragment.selectedImprovement == 3) {
                //Set add HP
                MainActivity.addHP = 15;
                //Saving add HP
                editor.putInt("addHP", MainActivity.addHP);
            } else if (fragment.selectedImprovement == 4) {
                //Set add Energy
                MainActivity.addEnergy = 3;
                //Saving add energy
                editor.putInt("addEnergy", MainActivity.addEnergy);
            }
            // Gold and the improvement flag share one editor and are written together. apply()
            // writes them asynchronously.
            editor.apply();

            //Showing an interstitial ad
            if (fragment.interstitialAd.isLoaded())
                fragment.interstitialAd.show();

            // Updates the balance and backgrounds only. The open dialog keeps its old cost text
            // and button state.
            fragment.refreshUi();

        }
    }
}
