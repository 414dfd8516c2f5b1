package app.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;

public class MainMenuClickListener implements View.OnClickListener {

    public final WoodpeckerFragment game;
    public final AlertDialog dialog;

    public MainMenuClickListener(WoodpeckerFragment game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity.playSound(game.g(), R.raw.click);
        dialog.dismiss();
        //If an ad is loaded, then it is supposed to be shown
        if (game.adView.a())
            game.adView.a_5.c();
        //Creating Game object
        Fragment mainMenu = new WoodpeckerFragment();
        //Starting game
            MainActivity.fragmentManager  = game.mainActivity.g();
        a.k.a.q transaction = MainActivity.fragmentManager.a();
        // Unlike the menu buttons, this transaction has no a((String) null) call.
        transaction.a(R.id.main_container, mainMenu);
        transaction.a();
    }
}
