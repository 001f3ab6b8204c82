package unnamed;

import com.google.android.gms.ads.AdListener;
import com.zalnetro.snakeandladder.MainActivity;

/**
 * Loads MainActivity's next interstitial once the shown one closes.
 */
public class MainAdListener extends AdListener {

    public MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
