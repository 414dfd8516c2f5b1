package app.ui;

import android.app.AlertDialog;
import android.view.View;

public class ExitClickListener implements View.OnClickListener {

    public final WoodpeckerFragment game;
    public final AlertDialog dialog;

    public ExitClickListener(WoodpeckerFragment game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, before any ad and before onBackPressed leaves the screen.
        dialog.dismiss();
        //If an ad is loaded, then it is supposed to be shown
        if (game.interstitialAd.isLoaded())
            game.interstitialAd.show();
        game.mainActivity.onBackPressed();
    }
}
