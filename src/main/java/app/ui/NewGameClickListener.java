package app.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;

public class NewGameClickListener implements View.OnClickListener {

    public final WoodpeckerFragment game;
    public final AlertDialog dialog;

    public NewGameClickListener(WoodpeckerFragment game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity.playSound(game.getActivity(), R.raw.click);
        dialog.dismiss();
        //If an ad is loaded, then it is supposed to be shown
        if (game.interstitialAd.isLoaded())
            game.interstitialAd.show();
        //Creating Game object
        Fragment newGame = new WoodpeckerFragment();
        //Starting game
            MainActivity.fragmentManager  = game.mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = MainActivity.fragmentManager.beginTransaction();
        // Unlike the menu buttons, this transaction has no addToBackStack call.
        transaction.replace(R.id.main_container, newGame);
        transaction.commit();
    }
}
