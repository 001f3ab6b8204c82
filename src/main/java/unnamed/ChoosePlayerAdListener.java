/*
 * Passes an interstitial's close on to ChoosePlayerActivity by calling its loadInterstitialAd. The
 * activity is given once, at construction, and kept in a public field.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.zalnetro.snakeandladder.ChoosePlayerActivity;

/**
 * Loads ChoosePlayerActivity's next interstitial once the shown one closes.
 */
public class ChoosePlayerAdListener extends AdListener {

    public ChoosePlayerActivity activity;

    public ChoosePlayerAdListener(ChoosePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // If the listener was built with a null activity, this call throws when the ad closes.
        activity.loadInterstitialAd();
    }
}
