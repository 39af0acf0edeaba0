/** Stand-in for AdMob's banner view (AdView): no ad service, so it stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner; there is no ad service, so nothing is shown. */
    public void loadAd(c.c.b.b.a.e_2 request) {
    }
}
