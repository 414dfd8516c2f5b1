package app.ui;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Hides the event text and the hp text
 * when the timer finishes
 */
public class HideTwoViewsTimer extends CountDownTimer {
    /**
     * Keeps the fragment to reach its views when the timer ends. onTick is empty, so the interval
     * only sets how often an empty callback runs.
     */
    public final WoodpeckerFragment game;
    /**
     * @param millisInFuture this is duration of the timer
     * @param countDownInterval   callback fire every time countDownInterval milliseconds pass
     */
    public HideTwoViewsTimer(WoodpeckerFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        // Both views are hidden together at the end, and nothing shows them again here.
        game.eventText.setVisibility(View.INVISIBLE);
        game.hpText.setVisibility(View.INVISIBLE);
    }
}
