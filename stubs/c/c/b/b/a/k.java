/** Stand-in for ads' interstitial ad (InterstitialAd): no ad service, so every load fails. */
package c.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class k {
    private c_2 listener;

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String unitId) {
    }

    /** Sets the listener told about the ad. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: tells the listener (set by then) on the main thread that nothing came (code 3). */
    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.b(3);
        });
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void f() {
    }
}
