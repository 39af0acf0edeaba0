package app.chat2;

import android.os.CountDownTimer;

/**
 * Ends a stranger search that found nobody in time. Dismissing the search dialog runs its dismiss
 * hook, which stops the search.
 */
public class StrangerSearchTimer extends CountDownTimer {
    public final DashboardFragment dashboard;

    public StrangerSearchTimer(DashboardFragment dashboard, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dashboard = dashboard;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (dashboard.searchDialog.isShowing()) {
            dashboard.searchDialog.dismiss();
        }
    }
}
