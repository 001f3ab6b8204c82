package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, usable in layouts. It fetches nothing: loading a
 * request shows a plain "Ad" placeholder where the banner would be.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads a banner for the request.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
