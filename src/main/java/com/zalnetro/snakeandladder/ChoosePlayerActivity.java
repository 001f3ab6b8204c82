/*
 * Lets the players type names for a game whose player count arrives in the "total" extra, then
 * starts MainActivity. onCreate loads a banner and an interstitial ad, reads the count, and
 * reveals one name row per player. The start button's listener calls startGame, which puts the
 * count and four names into the intent, with blank names replaced by defaults. The interstitial is
 * shown right after the game screen is launched, and only if it has finished loading by then.
 */
package com.zalnetro.snakeandladder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.BaseActivity;
import unnamed.ChoosePlayerAdListener;

public class ChoosePlayerActivity extends BaseActivity {

    /**
     * Number of players from the launching intent; in onCreate it decides how many rows are
     * revealed, and it is passed on unchanged to MainActivity.
     */
    public int totalPlayers = 1;
    public EditText player1, player2, player3, player4;
    public View p1, p2, p3, p4;
    public ImageView start;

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
        setContentView(R.layout.activity_choose_player);

        loadBannerAd();

        //interstitial ad
        initInterstitialAd();
        loadInterstitialAd();

        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the "total" key is absent, and then none of the checks below
        // reveals a row.
        totalPlayers = extras.getInt("total");

        p1 = findViewById(R.id.p1);
        p2 = findViewById(R.id.p2);
        p3 = findViewById(R.id.p3);
        p4 = findViewById(R.id.p4);

        player1 = findViewById(R.id.player1);
        player2 = findViewById(R.id.player2);
        player3 = findViewById(R.id.player3);
        player4 = findViewById(R.id.player4);


        // The checks are cumulative, not exclusive: a count of 3 passes the last three, so rows
        // p1, p2 and p3 become visible while p4 keeps its layout visibility.
        if(totalPlayers>3)
        {
            p4.setVisibility(View.VISIBLE);
        }
        if(totalPlayers>2)
        {
            p3.setVisibility(View.VISIBLE);
        }
        if(totalPlayers>1)
        {
            p2.setVisibility(View.VISIBLE);
        }
        if(totalPlayers>0)
        {
            p1.setVisibility(View.VISIBLE);
        }

        start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startGame();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public final void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * An empty field yields the default label, so MainActivity always receives a non-empty name; a
     * name made only of spaces is not empty and is kept as typed.
     */
    public String getPlayer1Name() {
        if (player1.getText().toString().equals(""))
            return "Player 1";
        else
            return player1.getText().toString();
    }

    public String getPlayer2Name() {
        if (player2.getText().toString().equals(""))
            return "Player 2";
        else
            return player2.getText().toString();
    }

    public String getPlayer3Name() {
        if (player3.getText().toString().equals(""))
            return "Player 3";
        else
            return player3.getText().toString();
    }

    public String getPlayer4Name() {
        if (player4.getText().toString().equals(""))
            return "Player 4";
        else
            return player4.getText().toString();
    }

    public void startGame() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("total", totalPlayers);
        // All four names are sent even for fewer players; MainActivity makes visible only the rows
        // up to "total".
        intent.putExtra("p1", getPlayer1Name());
        intent.putExtra("p2", getPlayer2Name());
        intent.putExtra("p3", getPlayer3Name());
        intent.putExtra("p4", getPlayer4Name());
        startActivity(intent);

        //interstitial ad
        showInterstitialAd();
    }


    public void initInterstitialAd() {
        // Built and loaded in onCreate, before any click, so it has time to load before startGame
        // tries to show it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        interstitialAd.setAdListener(new ChoosePlayerAdListener(this));
    }

    public void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        // The null check covers a call made before initInterstitialAd; an ad that has not loaded
        // yet is skipped rather than waited for.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
