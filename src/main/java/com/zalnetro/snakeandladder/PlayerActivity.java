/*
 * Lets the user pick how many players will play, from one to four, and opens ChoosePlayerActivity
 * with that count in the "total" extra. onCreate loads a banner ad and an interstitial, then wires
 * each of four buttons to startChoosePlayer with its own count. The interstitial is shown just
 * after the next screen is launched, only if it has loaded by then.
 */
package com.zalnetro.snakeandladder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.BaseActivity;
import unnamed.PlayerAdListener;

public class PlayerActivity extends BaseActivity {

    public Button onePlayerButton, twoPlayerButton, threePlayerButton, fourPlayerButton;
    public LinearLayout bannerLayout;

    //interstitial ad
    public InterstitialAd interstitialAd;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().
                setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
        setContentView(R.layout.activity_player);

        loadBannerAd();

        //interstitial ad
        initInterstitialAd();
        loadInterstitialAd();

        bannerLayout = findViewById(R.id.banner_layout);


        onePlayerButton = findViewById(R.id.one_player);
        twoPlayerButton = findViewById(R.id.two_player);
        threePlayerButton = findViewById(R.id.three_player);
        fourPlayerButton = findViewById(R.id.four_player);

        // Each button passes a fixed count; ChoosePlayerActivity and MainActivity reveal that many
        // name rows and balls.
        onePlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChoosePlayer(1);
            }
        });
        twoPlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChoosePlayer(2);
            }
        });
        threePlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChoosePlayer(3);
            }
        });
        fourPlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChoosePlayer(4);
            }
        });
    }

    public final void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The count is the only extra; the next screen reads it under the same "total" key, which must
     * match here, in ChoosePlayerActivity and in MainActivity.
     */
    public void startChoosePlayer(int tot) {
        Intent intent = new Intent(this, ChoosePlayerActivity.class);
        intent.putExtra("total", tot);
        startActivity(intent);

        //interstitial ad
        showInterstitialAd();

    }


    /**
     * Created and loaded in onCreate so it has time to load before a button is tapped.
     */
    public void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        interstitialAd.setAdListener(new PlayerAdListener(this));
    }

    public void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        // An ad that has not loaded yet is skipped, so a quick tap goes on to the next screen with
        // no ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
