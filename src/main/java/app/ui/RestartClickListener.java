/*
 * Handles the restart button of a game dialog: it sets the running WoodpeckerFragment back to its
 * starting values in place rather than creating a new fragment. It clears counters and the score,
 * refills health, cancels pending spider and snake damage, hides the enemies, shows an
 * interstitial ad if one is ready and then closes the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.app.sim_woodpecker.MainActivity;
import com.app.sim_woodpecker.R;

public class RestartClickListener implements View.OnClickListener {

    public final WoodpeckerFragment game;
    public final AlertDialog dialog;

    public RestartClickListener(WoodpeckerFragment game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity.playSound(game.getActivity(), R.raw.click);
        //Resetting game's values
        game.gameLoopStarted = false;
        game.score = 0;
        game.scoreText.setText(game.a(R.string.score) + ": " + game.score);
        game.peckCounter = 0;
        game.bugSpawnCounter = 0;
        game.snakeSpawnCounter = 0;
        game.spiderSpawnCounter = 0;
        game.bugHits = 0;
        game.snakeHits = 0;
        // Health is refilled before updateHpBar so that the bar redraws at full.
        game.hp = game.maxHp;
        game.updateHpBar();
        // Removing the queued damage tasks stops a spider or snake scheduled in the old round from
        // hurting the new one.
        game.hitHandler.removeCallbacks(game.spiderDamageTask);
        game.snakeHandler.removeCallbacks(game.snakeDamageTask);
        game.snakeImage.setVisibility(View.INVISIBLE);
        game.spiderSlot1.setVisibility(View.INVISIBLE);
        game.spiderSlot2.setVisibility(View.INVISIBLE);
        game.spiderSlot3.setVisibility(View.INVISIBLE);
        //If an ad is loaded, showing it and loading a new one
        if (game.interstitialAd.isLoaded()) {
            game.interstitialAd.show();
            // The ad that was just shown is used up, so a new one is requested for the next
            // restart.
            game.loadAd();
        }
        dialog.dismiss();
    }
}
