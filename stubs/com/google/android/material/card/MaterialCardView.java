/** Stand-in for Material's MaterialCardView: a FrameLayout. */
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Card attributes are ignored, so there are no corners, elevation or stroke.
 */
public class MaterialCardView extends android.widget.FrameLayout {
    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
