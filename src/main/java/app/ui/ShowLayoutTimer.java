package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows the given layout
 * when the timer finishes
 */
public class ShowLayoutTimer extends CountDownTimer {
    /**
     * Only the layout is kept. onTick is empty, so only millisInFuture affects the result.
     */
    public final LinearLayout layout;
    /**
     * @param millisInFuture this is duration of the timer
     * @param countDownInterval   callback fire every time countDownInterval milliseconds pass
     */
    public ShowLayoutTimer(WoodpeckerFragment fragment, long millisInFuture, long countDownInterval, LinearLayout layout) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        // Only makes the layout visible. Nothing in this class hides it again.
        layout.setVisibility(View.VISIBLE);
    }
}
