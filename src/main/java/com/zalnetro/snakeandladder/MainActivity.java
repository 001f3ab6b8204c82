/*
 * Runs a snakes-and-ladders game for one to four players on a ten-by-ten board. onCreate reads the
 * names and player count from the intent and gives player 1 the first turn. onWindowFocusChanged
 * measures the board into static cell sizes, which getCellX and getCellY turn into ball
 * coordinates. A dice tap goes to rollDice, then to startMove after the spin, then to the ball
 * animation; when that animation ends, handleJump applies any snake or ladder, the position is
 * stored, a win is checked and highlightTurn passes the turn. The fields stepCount, diceValue and
 * currentTurn carry one move across these callbacks, so only one move may run at a time.
 */
package com.zalnetro.snakeandladder;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import unnamed.BaseActivity;
import unnamed.BoardJumps;
import unnamed.MainAdListener;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    public RelativeLayout boardLayout;
    public ImageView ball1View;
    public ImageView ball2View, ball3View, ball4View, diceView;
    public View bottomView;
    /**
     * Static and written only in onWindowFocusChanged; getCellX and getCellY read them, so
     * coordinates computed before the window has gained focus rest on default zeros or on earlier
     * values.
     */
    public static int boardWidth, boardHeight, cellHeight, cellWidth;
    /**
     * One-based board cells from 1 to 100, updated only when a move's animation ends; reaching
     * cell 100 wins.
     */
    public int ball1Position = 1, ball2Position = 1, ball3Position = 1, ball4Position = 1;
    public static int ballWidth, ballHeight;
    public int totalPlayers;

    public View playerRow1, playerRow2, playerRow3, playerRow4;

    public final Handler handler = new Handler();
    /**
     * Target cell of the move in progress: set in startMove, possibly replaced by handleJump, then
     * stored as the mover's position.
     */
    public int stepCount;
    public int moveIndex = 0;
    public TextView player1Label, player2Label, player3Label, player4Label;
    public String player1Name, player2Name, player3Name, player4Name;
    /**
     * One-based index of the player to move; it selects the ball and position in startMove and the
     * label in highlightTurn.
     */
    public int currentTurn = 0;

    /**
     * Kept in a field so the dice animation listener can hand it to startMove when the spin ends.
     */
    public int diceValue;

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
        setContentView(R.layout.activity_main);

        loadBannerAd();

        //interstitial ad
        initInterstitialAd();
        loadInterstitialAd();

        player1Label = findViewById(R.id.player1);
        player2Label = findViewById(R.id.player2);
        player3Label = findViewById(R.id.player3);
        player4Label = findViewById(R.id.player4);

        Bundle extras = getIntent().getExtras();

        player1Name = extras.getString("p1");
        player2Name = extras.getString("p2");
        player3Name = extras.getString("p3");
        player4Name = extras.getString("p4");
        totalPlayers = extras.getInt("total");

        player1Label.setText(player1Name);
        player2Label.setText(player2Name);
        player3Label.setText(player3Name);
        player4Label.setText(player4Name);

        diceView = findViewById(R.id.imgDice);
        ball1View = findViewById(R.id.imgBall1);
        ball2View = findViewById(R.id.imgBall2);
        ball3View = findViewById(R.id.imgBall3);
        ball4View = findViewById(R.id.imgBall4);
        bottomView = findViewById(R.id.bottom_view);

        playerRow1 = findViewById(R.id.view1);
        playerRow2 = findViewById(R.id.view2);
        playerRow3 = findViewById(R.id.view3);
        playerRow4 = findViewById(R.id.view4);

        diceView.setOnClickListener(this);
        boardLayout = findViewById(R.id.relativeBoard);
        // With a dice value of 0, the turn advances from 0 to player 1 and that label is coloured
        // red.
        highlightTurn(0,0);

        ball1Position = 1;
        ball2Position = 1;
        ball3Position = 1;
        ball4Position = 1;


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        rollDice();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Dividing by 10 and multiplying back rounds each size down to a multiple of 10, so ten
        // cells split it evenly: a 1085-pixel-wide display gives a 1080-pixel board and 108-pixel
        // cells.
        boardWidth = getWindowManager().getDefaultDisplay().getWidth() / 10 * 10;
        boardHeight = boardLayout.getHeight() / 10 * 10;

        cellWidth = boardWidth / 10;
        cellHeight = boardHeight / 10;

        // The layout is resized to the rounded board so the drawn cells match the computed grid.
        boardLayout.getLayoutParams().height = boardHeight;
        boardLayout.getLayoutParams().width = boardWidth;
        // Ball sizes come from ball1View alone, so all balls are treated as the same size when
        // they are centred in a cell.
        ballWidth = ball1View.getWidth();
        ballHeight = ball1View.getHeight();
        // Runs on every focus change, so the balls are put back on their cells whenever the window
        // regains focus.
        placeBalls();

    }

    public final void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * X coordinate of a ball centred on the given cell; rows alternate direction.
     */
    public static int getCellX(int position){
        // Converting to a zero-based index makes position/10 the row and position%10 the column
        // within the row. With 108-pixel cells, 60-pixel balls and a 1080-pixel board, cell 1
        // gives 24; cell 11 starts row 1 at the right edge and gives 1080 - 0 - 54 - 30 = 996;
        // cell 12 gives 888.
        position = position-1;
        if ((position / 10)  % 2 == 0) {
            return cellWidth * (position % 10) + ((cellWidth / 2) - ballWidth / 2);
        }

        else {

            return boardWidth - cellWidth * (position % 10) - cellWidth / 2 - ballWidth / 2;
        }
    }

    /**
     * Y coordinate of a ball centred on the given cell; cell 1 is at the bottom.
     */
    public static  int getCellY(int position){

        // Each full row of ten moves the ball up one cell height: cells 1 and 10 share the bottom
        // row, and cell 100 is in row 9 at the top.
        return boardHeight-((position-1)/10)*cellHeight-cellHeight/2-ballHeight/2;

    }

    /**
     * Cumulative checks as in setup: a count of 2 shows and places balls 1 and 2 with their rows,
     * and balls beyond the count are left as they are.
     */
    public void placeBalls() {
        if(totalPlayers>3) {
            playerRow4.setVisibility(View.VISIBLE);
            ball4View.setVisibility(View.VISIBLE);
            ball4View.setX(getCellX(ball4Position));
            ball4View.setY(getCellY(ball4Position));
        }
        if(totalPlayers>2) {
            playerRow3.setVisibility(View.VISIBLE);
            ball3View.setVisibility(View.VISIBLE);
            ball3View.setX(getCellX(ball3Position));
            ball3View.setY(getCellY(ball3Position));

        }
        if(totalPlayers>1) {
            playerRow2.setVisibility(View.VISIBLE);
            ball2View.setVisibility(View.VISIBLE);
            ball2View.setX(getCellX(ball2Position));
            ball2View.setY(getCellY(ball2Position));

        }
        if(totalPlayers>0) {
            playerRow1.setVisibility(View.VISIBLE);
            ball1View.setVisibility(View.VISIBLE);
            ball1View.setX(getCellX(ball1Position));
            ball1View.setY(getCellY(ball1Position));

        }

    }

    public final void rollDice(){
        // blocked while the dice spins, so a second tap starts no second roll
        diceView.setClickable(false);
        Random diceRoll = new Random();
        // nextInt(6) gives 0 to 5, so the roll is 1 to 6; it is drawn before the spin, which is
        // only for show.
        diceValue = diceRoll.nextInt(6) + 1;


        try {


            // Ten full turns (3600 degrees) in 2000 ms; the roll reaches startMove only through
            // onAnimationEnd, so the ball waits for the spin to finish.
            diceView.animate().setDuration(2000).rotationYBy(3600).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reads the field rather than a captured value; the field still holds this
                    // roll because the dice cannot be tapped during the spin.
                    startMove(diceValue);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }


    public final void startMove(final int diceValue) {
        stepCount = 0;

        // The dice stays blocked until the ball animation ends and onAnimationEnd makes it
        // clickable again, unless a six's extra roll follows.
        diceView.setClickable(false);
        moveIndex = 0;
        // Posting with no delay runs the move in a later message on the handler's thread, not
        // inside the current callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Defaults to ball 1, so ballView is never null if currentTurn falls outside 1 to
                // 4.
                ImageView ballView = ball1View;
                switch (currentTurn) {
                    case 1:
                        ballView = ball1View;
                        // A roll past 100 never moves the ball. A six past 100 keeps the player on
                        // the same cell, so from 97 the target is 97 + 6 - 6 = 97. A lower roll
                        // past 100 targets the same cell too, so the turn still passes.
                        if (ball1Position + diceValue <= 100) {
                            stepCount = ball1Position + diceValue;
                        } else if (diceValue < 6)
                            stepCount = ball1Position;
                        else
                            stepCount = ball1Position + diceValue - 6;
                        break;
                    case 2:
                        ballView = ball2View;
                        if (ball2Position + diceValue <= 100) {
                            stepCount = ball2Position + diceValue;
                        } else if (diceValue < 6)
                            stepCount = ball2Position;
                        else
                            stepCount = ball2Position + diceValue - 6;
                        break;
                    case 3:
                        ballView = ball3View;
                        if (ball3Position + diceValue <= 100) {
                            stepCount = ball3Position + diceValue;
                        } else if (diceValue < 6)
                            stepCount = ball3Position;
                        else
                            stepCount = ball3Position + diceValue - 6;
                        break;
                    case 4:
                        ballView = ball4View;
                        if (ball4Position + diceValue <= 100) {
                            stepCount = ball4Position + diceValue;
                        } else if (diceValue < 6)
                            stepCount = ball4Position;
                        else
                            stepCount = ball4Position + diceValue - 6;

                }
                // These are the coordinates of the cell before any snake or ladder; the jump is
                // shown afterwards by placeBalls.
                int x = getCellX(stepCount);
                int y = getCellY(stepCount);

                // Flipping scaleX mirrors the ball image to face the direction of travel: right
                // when the target lies further right, left otherwise, including a move straight
                // up.
                if (ballView.getX() < x) {


                    ballView.setScaleX(1f);


                }
                else {

                    ballView.setScaleX(-1f);

                }


                // Translating by the difference from the current position moves the ball in one
                // straight line to the target cell over 500 ms, not cell by cell.
                ballView.animate().setDuration(500).translationXBy(x - ballView.getX()).translationYBy(y - ballView.getY()).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        String player1Name, player2Name, player3Name, player4Name;


                        // handleJump may move stepCount on to the other end of a snake or ladder
                        // before the position keeps it. Names are taken from the labels shown on
                        // screen.
                        switch (currentTurn) {
                            case 1:
                                player1Name = player1Label.getText().toString();
                                handleJump(stepCount, ball1Position, player1Name);
                                ball1Position = stepCount;


                                break;
                            case 2:
                                player2Name = player2Label.getText().toString();
                                handleJump(stepCount, ball2Position, player2Name);
                                ball2Position = stepCount;
                                break;
                            case 3:
                                player3Name = player3Label.getText().toString();
                                handleJump(stepCount, ball3Position, player3Name);
                                ball3Position = stepCount;


                                break;
                            case 4:
                                player4Name = player4Label.getText().toString();
                                handleJump(stepCount, ball4Position, player4Name);
                                ball4Position = stepCount;

                        }
                        // shows the ball on the cell that a snake or ladder sent it to
                        placeBalls();
                        // Checked after the jump, so a jump that ends on 100 also wins; the
                        // dialog's OK button then closes this screen.
                        if (stepCount == 100) {
                            if (currentTurn == 1) {
                                showScoreDialog(player1Label.getText().toString() + " won the match.");
                            } else if (currentTurn == 2) {
                                showScoreDialog(player2Label.getText().toString() + " won the match.");
                            } else if (currentTurn == 3) {
                                showScoreDialog(player3Label.getText().toString() + " won the match.");
                            } else if (currentTurn == 4) {
                                showScoreDialog(player4Label.getText().toString() + " won the match.");
                            }
                        }
                        // Passes the mover and the roll: a roll below 6 hands the turn to the next
                        // player, while a six leaves currentTurn unchanged.
                        highlightTurn(currentTurn,diceValue);

                        // After a six the dice stays blocked for the extra roll scheduled below.
                        diceView.setClickable(diceValue < 6 || stepCount == 100);


                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // a six gives the same player another roll, unless it won the game
                if (diceValue == 6 && stepCount < 100) {

                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rollDice();
                        }
                    }, 1000);

                }



            }
        }, 0);
    }

    public void handleJump(int stepCount, int currentPosition, String playerName) {
        // Only a jumpState of 1 logs and calls BoardJumps.jump, which gives the cell at the other
        // end for the landed cell; the move goes on from there.
        if (BoardJumps.jumpState(stepCount) == 1) {
            Log.e("jump:", "" + stepCount);
            // The parameter shadows the field, so this. is needed to change the target that the
            // animation listener then stores as the position.
            this.stepCount = BoardJumps.jump(stepCount);


        }

    }

    public void showScoreDialog(String msg) {

        // The interstitial, if loaded, is shown over the game before the result dialog is built.
        showInterstitialAd();

        final Dialog dialog;
        Button ok;

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.score);

        final TextView score = dialog.findViewById(R.id.txt);
        // The typeface is read from the app's assets each time a dialog opens; createFromAsset
        // fails if the file is not there under that exact name.
        Typeface font = Typeface.createFromAsset(getAssets(), "meriendaone-regular-webfont.ttf");
        score.setText(msg);
        score.setTextSize(25);
        score.setTextColor(getResources().getColor(R.color.color2));
        score.setTypeface(font);
        ok = dialog.findViewById(R.id.reset);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                finish();

            }
        });
        // Set after setContentView so the dialog spans the screen width and is as tall as its
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }


    /**
     * On a six, both the turn advance and the recolouring are skipped, so the same player stays
     * highlighted for the extra roll.
     */
    public void highlightTurn(int player,int diceValue) {

        if(diceValue<6)
        {
            // Wraps after the last active player: with 3 players, turn 3 rolling a 4 goes back to
            // 1; with 4 players, turn 2 goes to 3.
            if(player==totalPlayers)
                currentTurn=1;
            else
                currentTurn++;

            // Exactly one label is red, the one for the player to move, and the rest are black.
            switch (currentTurn) {
                case 1:
                    player1Label.setTextColor(getResources().getColor(R.color.red));
                    player2Label.setTextColor(getResources().getColor(R.color.black));
                    player3Label.setTextColor(getResources().getColor(R.color.black));
                    player4Label.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 2:
                    player1Label.setTextColor(getResources().getColor(R.color.black));
                    player2Label.setTextColor(getResources().getColor(R.color.red));
                    player3Label.setTextColor(getResources().getColor(R.color.black));
                    player4Label.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 3:
                    player1Label.setTextColor(getResources().getColor(R.color.black));
                    player2Label.setTextColor(getResources().getColor(R.color.black));
                    player3Label.setTextColor(getResources().getColor(R.color.red));
                    player4Label.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 4:
                    player1Label.setTextColor(getResources().getColor(R.color.black));
                    player2Label.setTextColor(getResources().getColor(R.color.black));
                    player3Label.setTextColor(getResources().getColor(R.color.black));
                    player4Label.setTextColor(getResources().getColor(R.color.red));
                    break;

            }
        }
    }

    public void initInterstitialAd() {
        // Created and loaded in onCreate so showScoreDialog can show it at the end of a game.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        interstitialAd.setAdListener(new MainAdListener(this));
    }

    public void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        // Skips the ad when it is not ready rather than delaying the dialog.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


}
