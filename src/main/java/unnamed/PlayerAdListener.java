package unnamed;

import com.google.android.gms.ads.AdListener;
import com.zalnetro.snakeandladder.PlayerActivity;

/**
 * Loads PlayerActivity's next interstitial once the shown one closes.
 */
public class PlayerAdListener extends AdListener {

    public PlayerActivity activity;

    public PlayerAdListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
