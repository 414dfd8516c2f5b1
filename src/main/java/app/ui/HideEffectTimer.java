package app.ui;

import android.os.CountDownTimer;
import android.view.View;

/*
Hides event text when the timer finishes
 */
public class HideEffectTimer extends CountDownTimer {
    /**
     * Behaves like HideOneViewTimer. Both only hide eventText when the time is up, and ticks do
     * nothing.
     */
    public final WoodpeckerFragment game;
    /**
     * @param millisInFuture this is duration of the timer
     * @param countDownInterval   callback fire every time countDownInterval milliseconds pass
     */
    public HideEffectTimer(WoodpeckerFragment fragment, long millisInFuture, long countDownInterval) {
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
