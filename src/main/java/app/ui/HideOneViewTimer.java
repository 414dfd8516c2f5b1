package app.ui;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Hides the event text
 * when the timer finishes
 */
public class HideOneViewTimer extends CountDownTimer {
    /**
     * Keeps the fragment to reach eventText at the end. Ticks do nothing, so only millisInFuture
     * matters.
     */
    public final WoodpeckerFragment game;
    /**
     * @param millisInFuture this is duration of the timer
     * @param countDownInterval   callback fire every time countDownInterval milliseconds pass
     */
    public HideOneViewTimer(WoodpeckerFragment fragment, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
        this.game = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        game.eventText.setVisibility(View.INVISIBLE);
    }
}
