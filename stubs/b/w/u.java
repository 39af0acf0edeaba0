/** Stand-in for the libraries' small helpers the app calls: ad loading, argument checks, error reports. */
package b.w;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdView;

public class u {
    /** Asks the banner view for an ad. */
    public static void Q(Context context, AdView adView) {
        adView.loadAd(new c.c.b.b.a.e_2.a_2().a());
    }

    /** An interstitial ad whose load has been asked for. */
    public static c.c.b.b.a.k G(Context context) {
        c.c.b.b.a.k ad = new c.c.b.b.a.k(context);
        ad.b(new c.c.b.b.a.e_2.a_2().a());
        return ad;
    }

    /** Throws NullPointerException when the object is null. */
    public static void i(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void l(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Logs the error. */
    public static void H1(String message, Throwable error) {
        Log.e("Chat", message, error);
    }
}
