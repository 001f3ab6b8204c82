/*
 * Walks the app's three screens in the order a player meets them, from the launcher to the player
 * count, the names and the board. The same static helpers start the app, follow each started
 * Intent into the next screen and build a ready board, and GameTest uses these helpers too. The ad
 * checks wrap each screen's interstitial listener so that a test can count closes and confirm the
 * reload.
 */
package com.zalnetro.snakeandladder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the launcher to the board, as a player taps and types, and the ads of each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Starts the app from the Intent that the manifest's MAIN/LAUNCHER entry gives.
     */
    static PlayerActivity start() throws Exception {
        // Asks the package manager for the launch Intent, so the screen under test is the one the
        // manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalnetro.snakeandladder");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume. The cast fails if the
        // launcher is any screen other than PlayerActivity.
        return (PlayerActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /**
     * Opens the screen that the given one started, with its Intent, as the system would.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // This takes the last Intent that the screen passed to startActivity, then checks its
        // target before building that screen from the same Intent, so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static ChoosePlayerActivity choose(int total) throws Exception {
        PlayerActivity players = start();
        int[] buttons = {R.id.one_player, R.id.two_player, R.id.three_player, R.id.four_player};
        // total must be 1 to 4; index total - 1 picks the matching button, so 2 taps two_player,
        // and any other value throws.
        players.findViewById(buttons[total - 1]).performClick();
        return next(players, ChoosePlayerActivity.class).get();
    }

    /**
     * The board for total players, the first one named as given, once its window has focus.
     */
    static MainActivity board(int total, String firstName) throws Exception {
        ChoosePlayerActivity choose = choose(total);
        choose.player1.setText(firstName);
        choose.start.performClick();
        // After setup, this delivers onWindowFocusChanged(true) to the board before it is
        // returned.
        return next(choose, MainActivity.class).windowFocusChanged(true).get();
    }

    @Test
    public void startsFullScreenWithFourButtonsAndTheBanner() throws Exception {
        PlayerActivity players = start();
        // Tests the fullscreen bit on its own inside the window's flag mask.
        assertTrue((players.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("1 Player", players.onePlayerButton.getText().toString());
        assertEquals("2 Players", players.twoPlayerButton.getText().toString());
        assertEquals("3 Players", players.threePlayerButton.getText().toString());
        assertEquals("4 Players", players.fourPlayerButton.getText().toString());
        assertTrue(players.bannerLayout.isShown());
        assertEquals(players.bannerLayout, players.adView.getParent());
    }

    @Test
    public void aPlayerButtonOpensTheNamesWithItsCount() throws Exception {
        PlayerActivity players = start();
        players.threePlayerButton.performClick();
        // The count travels in the started Intent, and the names screen reads it into
        // totalPlayers.
        assertEquals(3, next(players, ChoosePlayerActivity.class).get().totalPlayers);
    }

    @Test
    public void theNamesShowTotalRowsAndStartSendsThemWithDefaults() throws Exception {
        ChoosePlayerActivity choose = choose(3);
        assertEquals(View.VISIBLE, choose.p3.getVisibility());
        // With 3 players, name rows up to p3 are shown and p4 is removed from the layout.
        assertEquals(View.GONE, choose.p4.getVisibility());
        choose.player1.setText("Blue");
        choose.start.performClick();
        Intent game = shadowOf(choose).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(3, game.getIntExtra("total", 0));
        assertEquals("Blue", game.getStringExtra("p1"));
        // Fields left untouched are sent with the default "Player n", here "Player 2" and "Player
        // 3".
        assertEquals("Player 2", game.getStringExtra("p2"));
        assertEquals("Player 3", game.getStringExtra("p3"));
    }

    @Test
    public void theBoardShowsTheNamesAndTheBallsOnCellOne() throws Exception {
        MainActivity board = board(3, "Blue");
        assertEquals("Blue", board.player1Label.getText().toString());
        assertEquals("Player 3", board.player3Label.getText().toString());
        assertEquals(View.VISIBLE, board.playerRow3.getVisibility());
        assertEquals(View.GONE, board.playerRow4.getVisibility());
        assertEquals(View.VISIBLE, board.ball3View.getVisibility());
        // Only checks that the fourth ball is not visible, whether it is hidden or gone.
        assertTrue(board.ball4View.getVisibility() != View.VISIBLE);
        assertEquals(board.boardLayout, board.ball1View.getParent());
        // The board is expected to be laid out square.
        assertEquals(board.boardLayout.getWidth(), board.boardLayout.getHeight());
        for (View ball : new View[]{board.ball1View, board.ball2View, board.ball3View}) {
            assertEquals(MainActivity.getCellX(1), ball.getX(), 0);
            assertEquals(MainActivity.getCellY(1), ball.getY(), 0);
        }
        // A larger y is lower on screen, so cell 1 sits below cell 11 and numbering runs upward
        // from the bottom.
        assertTrue(MainActivity.getCellY(1) > MainActivity.getCellY(11));
        assertEquals(Color.parseColor("#D32F2F"), board.player1Label.getCurrentTextColor());
        assertEquals(Color.BLACK, board.player2Label.getCurrentTextColor());
    }

    /**
     * Leaves the screen; its interstitial, loaded, must be shown, and the screen's own listener
     * must load the next one once it closes.
     */
    static void assertShownOnLeavingAndReloaded(InterstitialAd ad, Runnable leave) {
        assertTrue(ad.isLoaded());
        // Keeps the screen's own listener so the wrapper can forward each close to it.
        final AdListener screens = ad.adListener;
        final int[] closed = {0};
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
                screens.onAdClosed();
            }
        });
        leave.run();
        // Exactly one close means leaving showed the interstitial once. show() clears loaded
        // before calling the listener, so the loaded check below passes only if the screen's
        // listener loaded a new ad.
        assertEquals(1, closed[0]);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void eachScreenLoadsItsBannerAndShowsItsInterstitialOnLeaving() throws Exception {
        final PlayerActivity players = start();
        // The banner's text becomes "Ad" only after loadAd has been called on it.
        assertEquals("Ad", players.adView.getText().toString());
        assertShownOnLeavingAndReloaded(players.interstitialAd, () -> players.twoPlayerButton.performClick());
        final ChoosePlayerActivity choose = next(players, ChoosePlayerActivity.class).get();
        assertEquals("Ad", choose.adView.getText().toString());
        assertShownOnLeavingAndReloaded(choose.interstitialAd, () -> choose.start.performClick());
        final MainActivity board = next(choose, MainActivity.class).get();
        assertEquals("Ad", board.adView.getText().toString());
        // On the board, the interstitial is expected to show when the score dialog opens, not when
        // the screen is left.
        assertShownOnLeavingAndReloaded(board.interstitialAd, () -> board.showScoreDialog("Player 1 won the match."));
    }
}
